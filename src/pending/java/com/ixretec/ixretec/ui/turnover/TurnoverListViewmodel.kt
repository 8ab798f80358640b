package com.ixretec.ixretec.ui.turnover

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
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

    val company: LiveData<Company> =
        accountRepository.activeCompanyFlow.asLiveData(viewModelScope.coroutineContext)

    private val environmentState: Flow<AccountState?> = accountRepository.activeStateFlow

    private val reloadFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val query = environmentState
        .combine(reloadFlow) { state, reload ->
            return@combine when {
                // Group companies, and a null account state, produce no query, so no report,
                // service or reporter data loads until a non-group company is active.
                state != null && !state.environment.company.group -> TurnoverQuery(
                    community = state.environment.communityId,
                    activeCompany = state.environment.companyId,
                    reload = reload
                )
                else -> null
            }
        }
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * switchMap drops the previous source when the query changes, so results for an old company
     * stop arriving.
     */
    val openReports = Transformations.switchMap(query) {
        turnoverRepository.getOpenTurnoverReports(it.community, it.activeCompany, it.reload)
    }
    val turnoverReports = Transformations.switchMap(query) {
        turnoverRepository.getTurnoverReportHistory(it.community, it.activeCompany, it.reload)
    }

    private val fullHistoryListing: LiveData<Listing<TurnoverReport>> =
        Transformations.map(query) {
            turnoverRepository.getTurnoverReportListing(it)
        }
    val pagedList: LiveData<PagedList<TurnoverReport>> =
        Transformations.switchMap(fullHistoryListing) { it.pagedList }
    val refreshState: LiveData<NetworkState> =
        Transformations.switchMap(fullHistoryListing) { it.refreshState }

    val service: LiveData<Resource<Service>> =
        Transformations.switchMap(query) {
            serviceRepository.getIxretecService2(
                it.community,
                IxretecService.TURNOVER,
                false
            )
        }
    val contact: LiveData<Contact> = Transformations.map(service, ServiceToContact())
    val canReport: LiveData<Boolean> = Transformations.map(contact, ContactToCanReport())

    private val quickList = Transformations.map(service, ServiceToQuickList())

    private var queryApplied = false

    val reporters: LiveData<TurnoverReporters>

    init {
        val search = Transformations.map(quickList) { value ->
            value?.let {
                // Only the first account group of the quick list is read, and each account takes
                // that group's company id.
                val list = it.accounts?.getOrNull(0)?.accounts?.map { account ->
                    MemberAccount(
                        id = account.id,
                        companyId = it.accounts[0].companyId,
                        name = account.name,
                        email = account.email,
                        contact = account.contact,
                        function = account.function,
                        functions = account.functions,
                        image = account.image,
                        companies = account.companies ?: ArrayList(),
                        accounts = emptyList()
                    )
                } ?: emptyList()
                // The count comes from the quick list's accountCount, not from the size of the
                // mapped list.
                TurnoverReporters(list, it.accountCount)
            } ?: TurnoverReporters(emptyList(), 0)
        }

        val profileAccounts = Transformations.switchMap(company) {
            // company is assumed to be non-null here; a null value throws.
            profileRepository.getAccountsOfCompany(it!!.id, true)
        }

        val profile: LiveData<TurnoverReporters> =
            Transformations.map(profileAccounts) { resource ->
                resource.data?.let { TurnoverReporters(it, it.size) }
                    ?: TurnoverReporters(emptyList(), 0)
            }
        // A quick list without reporters falls back to the company's own accounts
        reporters = Transformations.switchMap(quickList) {
            // A null quick list, or one whose first group has accounts, uses the search result;
            // only a present list with no first-group accounts uses the profile accounts.
            if (it != null && it.accounts?.getOrNull(0)?.accounts.isNullOrEmpty()) profile
            else search
        }
    }

    fun setReload(reload: Boolean) {
        // Only the first call takes effect, so a later setReload(false) cannot undo the reload
        // already requested; refresh() still sets the flag.
        if (!queryApplied) {
            reloadFlow.value = reload
            queryApplied = true
        }
    }

    fun refresh() {
        // A StateFlow emits only when the value changes, so this triggers a new query only while
        // the flag is still false.
        reloadFlow.value = true
    }

    fun retry() {
        // Refreshes the current listing only; before the first query there is no listing and this
        // does nothing.
        fullHistoryListing.value?.refresh?.invoke()
    }

    data class TurnoverQuery(
        val community: String,
        val activeCompany: String,
        val reload: Boolean
    )
}
