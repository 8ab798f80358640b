/*
 * Holds the issue list's filter state as one immutable IssueFilters value in LiveData, and each
 * change writes a modified copy so observers see every edit as a new value. Category, status,
 * assignee and reporter ids, note, description and search text each have a setter or toggle that
 * reads the current value and writes a copy, while resetFilters restores defaults. The selected
 * Service must be set before either search method runs: both read the community id from it, and
 * searchAssignedTo also reads the assignee workgroup from its IssueReportingConfig. Search results
 * come back from CommunityApi as ProfileListItems, which addReportedBy and removeReportedBy store
 * in the filters.
 */
package com.ixretec.ixretec.ui.issuereporting.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueReportingConfig
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.CommunityApi

import repositories.AccountRepository

class IssueFilterViewModel(
    accountRepository: AccountRepository,
    private val communityApi: CommunityApi
) : ViewModel() {

    /**
     * Starts with a default IssueFilters, and setFilters accepts only a non-null IssueFilters, so
     * the non-null reads of filters.value below hold.
     */
    private val filters = MutableLiveData(IssueFilters())
    /**
     * A plain field that is not observed; callers set it through setService before calling either
     * search method.
     */
    private var service: Service? = null

    fun getFilters(): LiveData<IssueFilters> = filters

    fun getService() = service

    init {
        accountRepository.getAccountFlow().asLiveData(viewModelScope.coroutineContext)
    }

    fun clearFilters() {
        // Clears only the category fields and keeps every other filter, unlike resetFilters, which
        // replaces the whole value.
        filters.value = filters.value!!.copy(categoryId = null, categories = null)
    }

    fun setFilters(filters: IssueFilters) {
        this.filters.value = filters
    }

    fun setService(service: Service?) {
        this.service = service
    }

    fun setCategory(category: IssueCategory) {
        filters.value = filters.value!!.copy(
            categoryId = category.id,
            categories = listOf(category)
        )
    }

    fun toggleStatus(
        status: IssueStatus,
        checked: Boolean
    ) {
        val existingStatuses = (filters.value ?: IssueFilters()).status
        filters.value = filters.value!!.copy(
            status = if (checked) {
                existingStatuses.plus(status)
            } else {
                existingStatuses.minus(status)
            }
        )
    }

    fun toggleAssigneeAccount(
        account: Account,
        checked: Boolean
    ) {
        filters.value = filters.value!!.copy(
            assigneeAccount = if (checked) {
                // Only the account id is stored here, unlike addReportedBy, which also keeps the
                // list item.
                filters.value!!.assigneeAccount.plus(account.id)
            } else {
                filters.value!!.assigneeAccount.minus(account.id)
            }
        )
    }

    fun toggleReportedByAccount(
        account: Account,
        checked: Boolean
    ) {
        filters.value = filters.value!!.copy(
            reportedByAccount = if (checked) {
                filters.value!!.reportedByAccount.plus(account.id)
            } else {
                filters.value!!.reportedByAccount.minus(account.id)
            }
        )
    }

    fun setNoteFilter(note: String?) {
        filters.value = filters.value!!.copy(note = note)
    }

    fun setDescriptionFilter(description: String?) {
        // A blank description such as "  " is stored as null, which drops the filter; note and
        // search text are stored exactly as given.
        filters.value = filters.value!!.copy(
            description = if (description.isNullOrBlank()) {
                null
            } else {
                description
            }
        )
    }

    fun setSearchText(searchText: String?) {
        filters.value = filters.value!!.copy(searchText = searchText)
    }

    fun resetFilters() {
        filters.value = IssueFilters()
    }

    suspend fun searchAssignedTo(query: String?): List<ProfileListItem> {
        // Throws if no service is set, if its config is not an IssueReportingConfig, or if that
        // config has no assignee group.
        val workgroupId = (getService()!!.config as IssueReportingConfig).assigneeGroup?.id!!
        // Restricts the search to the assignee workgroup ("wg") plus the query text ("q") and asks
        // for accounts only.
        val response = communityApi.searchMembers(
            getService()!!.communityId,
            mapOf("wg" to workgroupId, "q" to query),
            1,
            60,
            SearchResponseType.ACCOUNTS.toString(),
            "accounts.object.companies"
        )
        // A failed response yields an empty list rather than an exception.
        if (!response.isSuccessful) return emptyList()
        return response.body()!!.accounts.map { ProfileListItem.createFromAccount(it.obj as Account, null) }
    }

    suspend fun searchReportedBy(query: String?): List<ProfileListItem> {
        // No workgroup restriction, and BOTH is requested, so companies and households come back
        // alongside accounts.
        val response = communityApi.searchMembers(
            getService()!!.communityId,
            mapOf("q" to query),
            1,
            60,
            SearchResponseType.BOTH.toString(),
            "accounts.object.companies"
        )
        if (!response.isSuccessful) return emptyList()
        val searchResponse = response.body()!!
        // The three result groups are merged into one list so they can be ranked together by
        // score.
        val results = ArrayList<SearchResultHolder<*>>()
        results.addAll(searchResponse.companies)
        results.addAll(searchResponse.households)
        results.addAll(searchResponse.accounts)
        if (results.size > 1) {
            // sortWith is stable, so results with equal scores keep the companies, households,
            // accounts order.
            results.sortWith(ScoreComparator)
        }
        val resultsList = arrayListOf<ProfileListItem>()
        results.forEach {
            // Results whose object is neither a Company nor an Account map to null and are
            // dropped.
            val item = when (it.obj) {
                is Company -> ProfileListItem.fromCompany(it.obj as Company)
                is Account -> ProfileListItem.createFromAccount(it.obj as Account, null)
                else -> null
            }
            // Because the list is already sorted, the first and highest-scoring item for an id
            // wins; for example, a company with id 7 and score 0.9 hides an account with id 7 and
            // score 0.5.
            if (item != null) {
                // skip results whose id is already in the list
                if (!resultsList.any { one -> one.id == item.id }) {
                    resultsList.add(item)
                }
            }
        }
        return resultsList
    }

    fun addReportedBy(item: ProfileListItem?) {
        val filters = filters.value ?: IssueFilters()
        if (item != null) {
            // Company items go to the company lists and every other type goes to the account
            // lists, and the id list and item list are updated together.
            this.filters.value = if (item.profileType == ProfileListItem.TYPE.COMPANY) {
                filters.copy(
                    reportedByCompany = filters.reportedByCompany.plus(item.id),
                    reportedByCompanyItems = filters.reportedByCompanyItems.plus(item)
                )
            } else {
                filters.copy(
                    reportedByAccount = filters.reportedByAccount.plus(item.id),
                    reportedByAccountItems = filters.reportedByAccountItems.plus(item)
                )
            }
        }
    }

    fun removeReportedBy(item: ProfileListItem?) {
        val filters = filters.value ?: IssueFilters()
        if (item != null) {
            this.filters.value = if (item.profileType == ProfileListItem.TYPE.COMPANY) {
                filters.copy(
                    reportedByCompany = filters.reportedByCompany.minus(item.id),
                    reportedByCompanyItems = filters.reportedByCompanyItems.minus(item)
                )
            } else {
                filters.copy(
                    reportedByAccount = filters.reportedByAccount.minus(item.id),
                    reportedByAccountItems = filters.reportedByAccountItems.minus(item)
                )
            }
        }
    }

    // Sorts by score, highest first
    object ScoreComparator : Comparator<SearchResultHolder<*>> {
        override fun compare(o1: SearchResultHolder<*>, o2: SearchResultHolder<*>): Int {
            // Arguments are swapped to get descending order: for scores 0.8 and 0.3,
            // compareValues(0.3, 0.8) is negative, so 0.8 sorts first.
            return compareValues(o2.score, o1.score)
        }
    }
}
