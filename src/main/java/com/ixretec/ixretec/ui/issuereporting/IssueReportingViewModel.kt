/*
 * Builds the issue-reporting screen state from the active community and user-chosen filters. The
 * filters sit in a MutableStateFlow changed through setFilters, and each change to community or
 * filters yields an IssueQuery. That query feeds two paged lists, one with isClossed forced false
 * and one with it forced true. The ViewModel also exposes the service for the community, the
 * account and the count of active filters.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import androidx.paging.PagingData
import androidx.paging.cachedIn
import repositories.AccountRepository
import repositories.IssueQuery
import repositories.IssueRepository2
import repositories.ServicesRepository

class IssueReportingViewModel(
    private val serviceRepo: ServicesRepository,
    private val accountRepo: AccountRepository,
    private val issueRepo: IssueRepository2
) : ViewModel() {

    /**
     * filterNotNull means the issue lists and the service emit nothing until an active community
     * exists.
     */
    private val communityFlow = accountRepo.getActiveCommunityFlow().filterNotNull()
    /**
     * Starts with default IssueFilters, so a query exists before setFilters is first called.
     */
    private val filtersFlow: MutableStateFlow<IssueFilters> = MutableStateFlow(IssueFilters())

    val filters: StateFlow<IssueFilters> get() = filtersFlow
    fun setFilters(filters: IssueFilters) {
        this.filtersFlow.value = filters
    }

    /**
     * Recomputed on every filter change, dropping any computation that is still pending.
     */
    val activeFilterCount: LiveData<Int> =
        filtersFlow.mapLatest { it.activeCount }.asLiveData(viewModelScope.coroutineContext)

    var account: LiveData<Account?> =
        accountRepo.getAccountFlow().asLiveData(viewModelScope.coroutineContext)
        private set


    /**
     * combine emits only after both flows have a value; distinctUntilChanged skips queries equal
     * to the previous one.
     */
    private val issueQuery = combine(communityFlow, filtersFlow) { community, filters ->
        IssueQuery(community.id, filters)
    }.distinctUntilChanged()

    /**
     * switchMap drops the previous community's service source when the community changes.
     */
    val service: LiveData<Resource<Service>> = communityFlow.asLiveData(viewModelScope.coroutineContext).switchMap { company ->
        serviceRepo.getIxretecService(company.id, IxretecService.ISSUEREPORTING, false)
    }

    /**
     * flatMapLatest cancels the old paging stream on each new query; cachedIn keeps loaded pages
     * in viewModelScope across re-collection.
     */
    val openIssues: Flow<PagingData<IssueV2>> = issueQuery.flatMapLatest {
            issueRepo.getIssuesPaged(it.copy(filters = it.filters.copy(isClossed = false)))
        }.cachedIn(viewModelScope)

    val closedIssues: Flow<PagingData<IssueV2>> = issueQuery.flatMapLatest {
            issueRepo.getIssuesPaged(it.copy(filters = it.filters.copy(isClossed = true)))
        }.cachedIn(viewModelScope)

}
