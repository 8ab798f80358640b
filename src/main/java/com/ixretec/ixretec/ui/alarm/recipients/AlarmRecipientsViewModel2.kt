/*
 * Builds the alarm recipients screen state from the active account's community id and a reload
 * flag. The two are combined into a context stream, which drives the default and personal
 * recipient LiveData and the cached paged member and search flows. Company additions and removals
 * are kept in two pending lists: hasChanges watches them, saveSelection sends them and reports
 * both request statuses, and cancel clears them and resets participants for the active community
 * on the IO dispatcher.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import repositories.AccountRepository
import repositories.AlarmRecipientsRepository
import repositories.MembersRepository

class AlarmRecipientsViewModel2 constructor(
    private val recipientsRepository: AlarmRecipientsRepository,
    private val accountRepository: AccountRepository,
    membersRepository: MembersRepository
) : ViewModel() {
    /**
     * Carries the community id and reload flag that every context-driven load below is keyed on.
     */
    data class RecipientsContext(val communityId: String, val reload: Boolean)


    /**
     * Changing the value re-emits the context and restarts countFlow; as a StateFlow, calling
     * setReload(true) twice triggers only once.
     */
    private val reloadFlag = MutableStateFlow(false)
    /**
     * Null or empty text yields an empty search result without a repository call.
     */
    private val searchTextFlow = MutableStateFlow<String?>(null)

    private val accountStateFlow = accountRepository.getActiveStateFlow()

    // Only emits while the active account has an environment with a community id
    private val contextFlow = reloadFlag.combine(accountStateFlow) { reload, state ->

        state?.environment?.communityId?.let { cId ->
            RecipientsContext(cId, reload)
        }
    }.filterNotNull()

    /**
     * Collected within viewModelScope's context, so it stops when the view model is cleared.
     */
    private val contextLive = contextFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Each new context replaces the previous source, so only the latest community's default
     * recipients are observed.
     */
    val membersLive: LiveData<Resource<List<AlarmRecipientCompany>>> =
        contextLive.switchMap {
            recipientsRepository.getDefaultRecipients(
                it.communityId,
                it.reload
            )
        }

    /**
     * Reruns on every context emission, including community changes, though only the reload flag
     * is passed.
     */
    val searchResultsLive: LiveData<Resource<List<AlarmRecipientCompany>>> =
        contextLive.switchMap {
            recipientsRepository.getPersonalRecipients(
                it.reload
            )
        }

    val recipients: LiveData<List<AlarmRecipientCompany>> =
        recipientsRepository.allRecipients

    /**
     * flatMapLatest cancels the previous community's paging stream, and each member is wrapped as
     * an AlarmRecipientCompany of its company.
     */
    val membersFlow: Flow<PagingData<AlarmRecipientCompany>> =
        contextFlow.flatMapLatest {
            membersRepository.getCompanyMembers(it.communityId)
        }.map {

            it.map { member ->
                AlarmRecipientCompany(member.company)
            }

        }
            .cachedIn(viewModelScope)

    private val searchQueryFlow = contextFlow
        .combine(searchTextFlow) { context, query ->
            SearchRecipientsQuery(context.communityId, query)

        }

    val searchResultsFlow: Flow<PagingData<AlarmRecipientCompany>> = searchQueryFlow.flatMapLatest {
        // For example, setSearchQuery("") and setSearchQuery(null) both produce
        // PagingData.empty().
        if (it.query.isNullOrEmpty()) {
            flowOf(PagingData.empty())
        } else {
            membersRepository.searchAlarmRecipients(
                MembersRepository.MemberListQuery(
                    it.communityId, SearchResponseType.COMPANIES, mapOf(
                        "q" to (it.query ?: "")
                    ), true, include = "companies.object.app_users"
                )
            )

        }
    }.cachedIn(viewModelScope)

    /**
     * Resubscribes to recipientCount whenever the reload flag takes a new value.
     */
    val countFlow: Flow<Int?> = reloadFlag.flatMapLatest {
        recipientsRepository.recipientCount
    }

    /**
     * Pending changes since the last save or cancel; they start as empty lists so the !! reads in
     * the mutators hold.
     */
    private val toAdd = MutableLiveData<List<Company>>(emptyList())
    private val toRemove = MutableLiveData<List<Company>>(emptyList())

    val hasChanges: LiveData<Boolean> =
        MessageListViewModel.CombinedLiveData(toAdd, toRemove, HasPendingChanges)


    /**
     * Removing then re-adding a company drops the pending removal; each repeated add appends
     * another copy, and minus removes only the first equal entry.
     */
    fun addCompany(company: Company) {
        toAdd.value = toAdd.value!! + company
        toRemove.value = toRemove.value!! - company
        recipientsRepository.addPersonalRecipient(company)
    }

    fun cancel() {
        toAdd.value = listOf()
        toRemove.value = listOf()
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            accountRepository.getActiveCommunity()?.id?.let {
                recipientsRepository.resetParticipants(it)
            }
        }

    }

    fun setReload(reload: Boolean) {
        reloadFlag.value = reload
    }

    fun removeCompany(company: Company) {
        toAdd.value = toAdd.value!! - company
        toRemove.value = toRemove.value!! + company
        recipientsRepository.removePersonalRecipient(company)
    }

    /**
     * Only SUCCESS clears the pending additions; the add status goes into the pair's first slot
     * and the remove status is kept.
     */
    private fun updateAddStatus(
        res: MediatorLiveData<Pair<Resource.Status, Resource.Status>>,
        resource: Resource<Void>
    ) {
        if (resource.status == Resource.Status.SUCCESS) {
            toAdd.value = emptyList()
        }
        val pair = res.value!!
        res.value = Pair(resource.status, pair.second)
    }

    private fun updateRemoveStatus(
        res: MediatorLiveData<Pair<Resource.Status, Resource.Status>>,
        resource: Resource<Void>
    ) {
        if (resource.status == Resource.Status.SUCCESS) {
            toRemove.value = emptyList()
        }
        val pair = res.value!!
        res.value = Pair(pair.first, resource.status)
    }

    /**
     * Both requests are sent even when a list is empty, and each call returns a fresh mediator
     * whose sources emit only while it is observed.
     */
    fun saveSelection(): LiveData<Pair<Resource.Status, Resource.Status>> {
        val addR = Recipients().apply {
            companies =
                toAdd.value!!.map {
                    it.id
                }
        }
        val remR = Recipients().apply {
            companies =
                toRemove.value!!.map {
                    it.id
                }
        }
        // first holds the add request status, second the remove request status
        val res = MediatorLiveData<Pair<Resource.Status, Resource.Status>>()
        // Must be set before the sources are added, because both status updaters read res.value
        // with !!.
        res.value = Pair(Resource.Status.LOADING, Resource.Status.LOADING)
        res.addSource(recipientsRepository.saveAddedRecipients(addR)) {
            updateAddStatus(res, it)
        }
        res.addSource(recipientsRepository.saveRemovedRecipients(remR)) {
            updateRemoveStatus(res, it)
        }
        return res
    }

    fun setSearchQuery(s: String?) {
        searchTextFlow.value = s
    }

    /**
     * Null lists count as empty, so add=[] and remove=[c] gives true.
     */
    private object HasPendingChanges : ((List<Company>?, List<Company>?) -> Boolean) {
        override fun invoke(add: List<Company>?, remove: List<Company>?): Boolean {
            return (add != null && add.isNotEmpty())
                    || (remove != null &&
                    remove.isNotEmpty())
        }

    }

    data class SearchRecipientsQuery(val communityId: String, val query: String?)
}
