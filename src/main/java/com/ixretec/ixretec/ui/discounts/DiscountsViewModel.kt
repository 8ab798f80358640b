/*
 * Supplies the discounts screen with its state, all driven by the community id of the active
 * account state. That id selects the discounts service, whose name and description become the
 * title and subtitle. It also feeds two paged lists, all discounts and favorites. Each list
 * combines the id, its own filter and the shared sort into a DiscountQuery and switches to a new
 * repository paging stream whenever the query changes. Setters only write state flows, and
 * favorite toggling runs in viewModelScope.
 */
package com.ixretec.ixretec.ui.discounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.repositories.DiscountQuery
import com.ixretec.ixretec.ui.renmenix.ServiceDescriptionMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import livedata.EmptyLiveData
import repositories.AccountRepository
import repositories.DiscountsRepository2
import repositories.ServicesRepository

class DiscountsViewModel(
    serviceRepo: ServicesRepository,
    discountsRepo: DiscountsRepository2,
    accountRepository: AccountRepository
) : ViewModel() {
    private val discountsRepository = discountsRepo
    private val serviceRepository = serviceRepo

    /**
     * Emits the community id, or null when there is no active state or environment;
     * distinctUntilChanged keeps a repeated id from restarting the service lookup and both paging
     * queries.
     */
    private val communityIdFlow =
        accountRepository.getActiveStateFlow()
            .map { it?.environment?.communityId }
            .distinctUntilChanged()

    val accountLiveData: LiveData<Account> =
        accountRepository.getAccountFlow()
            .asLiveData(viewModelScope.coroutineContext)
            .distinctUntilChanged()

    /**
     * switchMap drops the previous service source on each new community id; a null id switches to
     * EmptyLiveData.createEmpty instead of calling the repository.
     */
    private val serviceResource =
        communityIdFlow.asLiveData(viewModelScope.coroutineContext).switchMap { communityId ->
            if (communityId == null) {
                EmptyLiveData.createEmpty<Resource<Service>>()
            } else {
                serviceRepository.getIxretecService(
                    communityId,
                    IxretecService.DISCOUNTS,
                    false
                )
            }
        }

    /**
     * Stays null while the resource carries no data, for example during loading.
     */
    val serviceTitle = serviceResource.map { it.data?.name }
    val serviceSubtitle = serviceResource.map(ServiceDescriptionMapper())

    private val sortState: MutableStateFlow<Discount.Sort> =
        MutableStateFlow(Discount.Sort.NEWEST)
    /**
     * Both query flows read this one sort, so a single setSort call re-queries both lists.
     */
    val sortFlow: StateFlow<Discount.Sort> = sortState

    private val searchQueryState: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * combine emits only once all three inputs have a value; the two state flows start with one,
     * so the first query waits for communityIdFlow. Example: id "c1", no search text and NEWEST
     * give DiscountQuery("c1", null, NEWEST).
     */
    private val allQueryFlow = combine(
        communityIdFlow,
        searchQueryState,
        sortFlow
    ) { communityId, searchText, sort ->
        if (communityId == null) {
            null
        } else {
            DiscountQuery(communityId, searchText, sort)
        }
    }
        .filterNotNull()
        .distinctUntilChanged()
    /**
     * flatMapLatest cancels the old paging stream when a new query arrives; cachedIn keeps the
     * latest pages in viewModelScope, so a collector that resubscribes gets them without a reload.
     */
    val discounts: Flow<PagingData<Discount>> =
        allQueryFlow
            .flatMapLatest { discountsRepository.getAllDiscounts(it) }
            .cachedIn(viewModelScope)


    private val favoriteFilterState: MutableStateFlow<String?> = MutableStateFlow(null)
    val favoriteFilterFlow: StateFlow<String?> = favoriteFilterState
    /**
     * Same shape as allQueryFlow, but the favorite filter fills the search text slot.
     */
    private val favoriteQueryFlow = combine(
        communityIdFlow,
        favoriteFilterFlow,
        sortFlow
    ) { communityId, searchText, sort ->
        if (communityId == null) {
            null
        } else {
            DiscountQuery(communityId, searchText, sort)
        }
    }
        .filterNotNull()
        .distinctUntilChanged()
    val favoriteDiscounts: Flow<PagingData<Discount>> = favoriteQueryFlow
        .flatMapLatest { discountsRepository.getFavoriteDiscounts(it) }
        .cachedIn(viewModelScope)

    /**
     * Each call builds a new LiveData; consecutive equal discounts are dropped before observers
     * see them.
     */
    fun observeDiscount(discountId: String): LiveData<Discount?> {
        return discountsRepository.observeDiscount(discountId).distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun setSearchQuery(filter: String?) {
        searchQueryState.value = filter
    }

    fun setFavoriteFilter(filter: String?) {
        favoriteFilterState.value = filter
    }

    fun setSort(sort: Discount.Sort) {
        sortState.value = sort
    }

    /**
     * The discount's own isFavorite flag picks unmark or mark; the call is cancelled if the
     * ViewModel is cleared first.
     */
    fun toggleFavorite(discount: Discount) {
        viewModelScope.launch {
            if (discount.isFavorite) {
                // Remove from favorites
                discountsRepository.unMarkFavorite(discount)
            } else {
                // Add to favorites
                discountsRepository.markFavorite(discount)
            }
        }
    }
}
