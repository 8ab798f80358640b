/*
 * Builds the turnover screen's state from the active account state. A query is built from the
 * active environment, a reload flag and a refresh counter. That query drives the open reports, the
 * report history, a paged history listing and the turnover service. The service in turn yields the
 * contact, the reporting permission and the reporter list. setReload applies only the first reload
 * flag, refresh forces a reload and a new query emission, and retry hands off to the current
 * listing's refresh callback.
 */
package com.ixretec.ixretec.ui.turnover

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.paging.Listing
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReporters
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import repositories.AccountRepository
import repositories.AccountState
import repositories.MemberRepository
import repositories.ServicesRepository
import repositories.TurnoverRepository

class TurnoverListViewmodel(
    accountRepository: AccountRepository,
    turnoverRepository: TurnoverRepository,
    serviceRepository: ServicesRepository,
    profileRepository: MemberRepository
) : ViewModel() {

    val company: LiveData<Company?> =
        accountRepository.getActiveCompanyFlow().asLiveData(viewModelScope.coroutineContext)

    private val environmentState: Flow<AccountState?> = accountRepository.getActiveStateFlow()

    private val reloadFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val refreshCount: MutableStateFlow<Int> = MutableStateFlow(0)

    private val query = environmentState
        .combine(reloadFlow) { state, reload ->
            return@combine when {
                // A missing state or a group company gives null, which filterNotNull drops, so
                // every derived LiveData keeps its last value and nothing new loads for group
                // companies.
                state != null && !state.environment.company.group -> TurnoverQuery(
                    community = state.environment.communityId,
                    activeCompany = state.environment.companyId,
                    reload = reload
                )
                else -> null
            }
        }
        .combine(refreshCount) { query, _ -> query }
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    val openReports = query.switchMap {
        turnoverRepository.getOpenTurnoverReports(it.community, it.activeCompany, it.reload)
    }
    val turnoverReports = query.switchMap {
        turnoverRepository.getTurnoverReportHistory(it.community, it.activeCompany, it.reload)
    }

    /** Whether the open reports are being loaded. */
    val loading: LiveData<Boolean> = openReports.map { it.status == Resource.Status.LOADING }

    /**
     * Uses map rather than switchMap, so each query emission creates a new Listing; pagedList and
     * refreshState then switch to that listing's own sources.
     */
    private val fullHistoryListing: LiveData<Listing<TurnoverReport>> =
        query.map {
            turnoverRepository.getTurnoverReportListing(it)
        }
    val pagedList: LiveData<PagedList<TurnoverReport>> =
        fullHistoryListing.switchMap { it.pagedList }
    val refreshState: LiveData<NetworkState> =
        fullHistoryListing.switchMap { it.refreshState }

    val service: LiveData<Resource<Service>> =
        query.switchMap {
            serviceRepository.getIxretecService(
                it.community,
                IxretecService.TURNOVER,
                false
            )
        }
    val contact: LiveData<Contact?> = service.map(ServiceToContact())
    val canReport: LiveData<Boolean> = contact.map(ContactToCanReport())

    private val quickList = service.map(ServiceToQuickList())

    /**
     * Guards setReload so only its first call changes the reload flag; later calls are ignored,
     * while refresh can still set the flag to true.
     */
    private var queryApplied = false

    val reporters: LiveData<TurnoverReporters>

    init {
        // Reads only the first account group of the quick list and stamps each member with that
        // group's companyId. A null quick list gives empty reporters with count 0, and a missing
        // first group gives an empty list.
        val search = quickList.map { value ->
            value?.let {
                val list = it.accounts?.getOrNull(0)?.accounts?.map { account ->
                    MemberAccount(
                        id = account.id,
                        companyId = it.accounts?.get(0)?.companyId,
                        name = account.name,
                        email = account.email,
                        contact = account.contact,
                        function = account.function,
                        functions = account.functions,
                        image = account.image,
                        companies = account.companies ?: ArrayList(),
                    )
                } ?: emptyList()
                // The count comes from the service's accountCount, not the mapped list size, so it
                // can differ from the list length.
                TurnoverReporters(list, it.accountCount)
            } ?: TurnoverReporters(emptyList(), 0)
        }

        val profileAccounts = company.switchMap {
            // A null company produces no source, so no accounts load until a company is active.
            it?.let { active -> profileRepository.getAccountsOfCompany(active.id, true) }
        }

        val profile: LiveData<TurnoverReporters> =
            profileAccounts.map { resource ->
                resource.data?.let { TurnoverReporters(it, it.size) }
                    ?: TurnoverReporters(emptyList(), 0)
            }
        // A quick list without reporters falls back to the company's own accounts
        reporters = quickList.switchMap {
            // A null quick list falls to search, which yields empty reporters with count 0; the
            // profile accounts are used only when a quick list exists but its first group is empty
            // or missing.
            if (it != null && it.accounts?.getOrNull(0)?.accounts.isNullOrEmpty()) profile
            else search
        }
    }

    fun setReload(reload: Boolean) {
        if (!queryApplied) {
            reloadFlow.value = reload
            queryApplied = true
        }
    }

    fun refresh() {
        // Bumping the refresh count triggers a new query on every call, even when the flag is
        // already true.
        reloadFlow.value = true
        refreshCount.value = refreshCount.value + 1
    }

    fun retry() {
        // Does nothing until a listing has been produced, since the value is null then, or when
        // the listing has no refresh callback.
        fullHistoryListing.value?.refresh?.invoke()
    }

    /**
     * The reload field is passed as the reload argument to each repository call driven by the
     * query.
     */
    data class TurnoverQuery(
        val community: String,
        val activeCompany: String,
        val reload: Boolean
    )
}
