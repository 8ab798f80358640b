/*
 * Drives an issue action screen: a caller-supplied issue id loads the issue, the loaded issue
 * loads its issue-reporting service, and both feed a paged member search for choosing assignees.
 * Loading is a LiveData chain of switchMaps, turned into flows and combined into one query whose
 * latest value picks the search stream. The chosen assignees live in a separate state flow that
 * the add, remove and set methods edit and updateAssignees sends. Write actions read the last
 * loaded issue, so it must have data first.
 */
package com.ixretec.ixretec.ui.issuereporting.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.EditAssignee
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.IssueReportingConfig
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import livedata.EmptyLiveData
import repositories.IssueRepository2
import repositories.MembersRepository
import repositories.ServicesRepository

class IssueActionViewModel(
    private val issueRepo: IssueRepository2,
    private val serviceRepo: ServicesRepository,
    private val membersRepo: MembersRepository
) : ViewModel() {
    private val issueId = MutableLiveData<String>()

    /**
     * Each new id swaps the observed source, so results of an older id stop reaching observers.
     */
    private val issueResource = issueId.switchMap {
        loadIssue(
            it
        )
    }
    /**
     * Runs on every issue emission; while the issue has no data, loadServiceForIssue returns an
     * empty LiveData.
     */
    private val serviceResource = issueResource.switchMap {
        loadServiceForIssue(
            it
        )
    }
    /**
     * filterNotNull holds back the assignee query until a service has actually loaded.
     */
    private var serviceFlow = serviceResource.map { extractService(it) }.asFlow().filterNotNull()

    // Current assignees of the issue, wrapped as account search results
    private val assigneeFlow = issueResource.asFlow().map {
        // The copy keeps the company the person was assigned under as their active and only
        // company.
        it?.data?.assignees?.map { assignee ->
            SearchResultHolder(
                id = assignee.account.id,
                null,
                type = "account",
                obj = assignee.account.copy(
                    activeCompany = assignee.company.id,
                    companies = listOf(assignee.company),
                )
            )
        }
    }.filterNotNull()


    /**
     * Emits only once both flows have produced a value, then again whenever either changes.
     */
    private val assigneeQuery = serviceFlow.combine(assigneeFlow) { serviceResource, assignees ->
        val service = serviceResource
        return@combine AssigneeQuery(existingAssignees = assignees, service)
    }

    /**
     * flatMapLatest cancels the previous search on each new query, and cachedIn shares loaded
     * pages for the life of the view model.
     */
    val assigneeResults = assigneeQuery.flatMapLatest {
        if (it.service == null || it.existingAssignees == null) return@flatMapLatest flowOf(
            PagingData.empty()
        )
        return@flatMapLatest membersRepo.searchMembers(
            MembersRepository.MemberListQuery(
                communityId = it.service.communityId,
                type = SearchResponseType.ACCOUNTS,
                query = mapOf(Pair(
                    "wg",
                    (it.service.config as IssueReportingConfig).assigneeGroup?.id ?: ""
                )), initialItems = it.existingAssignees
            )
        )
    }.cachedIn(viewModelScope)

    /**
     * Keyed by profile id, so adding a profile that is already selected replaces it instead of
     * duplicating it.
     */
    val selectedAssignees = MutableStateFlow(emptyMap<String, ProfileListItem>())

    val issue : LiveData<Resource<IssueV2>>
        get() {
            return issueResource
        }

    fun uploadFiles(files : List<File>) : LiveData<Resource<Void>> {
        // Requires the issue to have loaded data; before that the double-bang throws.
        return issueRepo.addAttachments2(issueResource.value!!.data!!, files)
    }

    /**
     * Sends the whole current selection as id and company pairs, not a diff.
     */
    fun updateAssignees() : LiveData<Resource<Void>> {
        return issueRepo.calbeNix2(issueResource.value!!.data!!, selectedAssignees.value.values.map {
            EditAssignee(it.id, it.companyId)
        })
    }

    fun setIssueId(issueId : String){
        // Setting the same id again is skipped, so it triggers no reload.
        if (this.issueId.value == null || this.issueId.value != issueId){
            this.issueId.value = issueId
        }
    }

    /**
     * Replaces the whole selection; with two assignees sharing an id, associateBy keeps the later
     * one.
     */
    fun setAssignees(assignees: List<Assignee>) {
        selectedAssignees.value =
            assignees.map { ProfileListItem.createFromAccount(it.account, it.company) }.associateBy { it.id }
    }

    fun removeAssignee(item: ProfileListItem) {
        // Removing an id that is not selected leaves the map unchanged.
        selectedAssignees.value = selectedAssignees.value - (item.id)
    }

    fun addAssignee(item: ProfileListItem) {
        selectedAssignees.value = selectedAssignees.value + Pair(item.id, item)
    }

    fun updateStatus(status : IssueStatus) : LiveData<Resource<Void>> = issueRepo.updateStatus2(issueResource.value!!.data!!, status)

    private data class AssigneeQuery(
        val existingAssignees: List<SearchResultHolder<Account>>? = null,
        val service: Service? = null
    )

    private fun loadIssue(id : String) : LiveData<Resource<IssueV2>> {
        return issueRepo.getIssue2(id, false)
    }

    /**
     * A null resource or one without data yields an empty source, so no service request is made.
     */
    private fun loadServiceForIssue(resource : Resource<IssueV2>?): LiveData<Resource<Service>> {
        val issue = resource?.data ?: return EmptyLiveData.createEmpty()
        return serviceRepo.getIxretecService(issue.inGroupId, IxretecService.ISSUEREPORTING, false)
    }

    private fun extractService(resource: Resource<Service>?) = resource?.data
}
