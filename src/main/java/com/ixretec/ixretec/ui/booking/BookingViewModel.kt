/*
 * Turns a service query and the user's filters (time and categories) into observable data for one
 * service: its name, error and description, its bookables, and three paged booking lists.
 * setServiceQuery supplies the query, while updateTime, updateCategories, removeCategory and
 * reload replace the filters value. Both sources are combined into a bookables query that drives
 * the repository call. The private lastTime field is shared by that combiner, reload and
 * refreshBookable, and decides whether a bookables request asks for a reload.
 */
package com.ixretec.ixretec.ui.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import livedata.EmptyLiveData
import repositories.AccountRepository
import repositories.BookingRepository2
import repositories.ServicesRepository
import com.ixretec.ixretec.ui.messages.MessageListViewModel
import com.ixretec.ixretec.ui.services.ServiceQuery
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged as distinctUntilChangedLiveData
import androidx.lifecycle.map as mapLiveData

class BookingViewModel(
    private val serviceRepo: ServicesRepository,
    private val bookingRepo: BookingRepository2,
    accountRepository: AccountRepository,
) : ViewModel() {
    data class BookableFilters(
        val time: Calendar,
        val categories: List<BookableCategory> = emptyList()
    )

    data class BookableListQuery(
        val serviceId: String,
        val communityId: String,
        val reload: Boolean,
        val time: Long,
        val categories: List<BookableCategory>
    )

    /**
     * Emits the active state's community id, or null, and only when it changes.
     */
    private val communityIdFlow = accountRepository
        .getActiveStateFlow()
        .map {
            it?.environment?.communityId
        }.distinctUntilChanged()

    init {
        // The resulting live data is not kept or observed.
        accountRepository.getAccountFlow().asLiveData(viewModelScope.coroutineContext)
            .distinctUntilChangedLiveData()
    }

    val filters = MutableLiveData(BookableFilters(Calendar.getInstance()))

    private val mutableServiceQuery = MutableLiveData<ServiceQuery>()
    val serviceQuery = mutableServiceQuery.distinctUntilChangedLiveData()

    /**
     * Seconds value used by the last built bookables query; null makes the next query reload.
     */
    private var lastTime: Long? = null
    val time: Calendar?
        get() = filters.value?.time
    private val serviceQueryFlow = serviceQuery.asFlow()
    private val bookableQuery = MessageListViewModel.CombinedLiveData(serviceQuery, filters) { query, filters ->
        if (query == null || filters == null) {
            null
        } else {
            // Whole seconds, so 90500 ms and 90999 ms both give 90 and count as the same time.
            val time = filters.time.timeInMillis / 1000
            // True on the first query, after reload() cleared lastTime, or when the seconds
            // change; a categories-only update keeps the same time and so gives false.
            val reload = lastTime == null || lastTime != time
            lastTime = time
            BookableListQuery(
                query.serviceId,
                query.communityId,
                reload,
                time,
                filters.categories
            )
        }
    }

    /**
     * Each new distinct query swaps the source for the matching repository result; a null query
     * yields empty live data.
     */
    private val serviceResource = serviceQuery.switchMap {
        if (it == null) {
            EmptyLiveData.createEmpty()
        } else {
            serviceRepo.getService(it.communityId, it.serviceId, it.reload)
        }
    }

    val bookables = bookableQuery.switchMap {
        if (it == null) {
            EmptyLiveData.createEmpty()
        } else {
            bookingRepo.getBookables(
                it.serviceId,
                it.reload,
                it.time,
                it.categories
            )
        }
    }

    val serviceName = serviceResource.mapLiveData(serviceNameMapper())
    val serviceError = serviceResource.mapLiveData(serviceErrorMapper())
    val description = serviceResource.mapLiveData(serviceDescriptionMapper())

    fun updateCategories(categories: List<BookableCategory>) {
        // Relies on filters holding the non-null value set at construction; a null value would
        // throw here.
        val current = filters.value!!
        filters.value = current.copy(categories = categories)
    }

    fun updateTime(time: Calendar) {
        // Same non-null precondition as updateCategories; the category list is kept.
        val current = filters.value!!
        filters.value = current.copy(time = time)
    }

    fun getBookable(bookableId: String): LiveData<Bookable?> {
        return bookingRepo.observeBookable(bookableId).distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun getCategories(serviceId: String): LiveData<List<BookableCategory>> {
        return bookingRepo.observeCategories(serviceId).distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun reload() {
        // Clearing lastTime and then re-assigning the unchanged filters makes the combiner run
        // again with reload true.
        lastTime = null
        filters.value = filters.value
    }

    fun removeCategory(category: BookableCategory) {
        val current = filters.value!!
        // Drops every equal entry; if none match, the same list is still re-emitted.
        val categories = current.categories.filter { it != category }
        filters.value = current.copy(categories = categories)
    }

    fun setServiceQuery(communityId: String, serviceId: String, reload: Boolean) {
        // A new query is published only when none exists yet, the service id differs or a reload
        // is requested. A changed community id with the same service id is ignored.
        if (serviceQuery.value == null || serviceId != serviceQuery.value!!.serviceId || reload) {
            mutableServiceQuery.value = ServiceQuery(serviceId, communityId, reload)
        }
    }

    /**
     * flatMapLatest cancels the previous paged source when the query changes, and cachedIn shares
     * the paged data with collectors for the lifetime of viewModelScope.
     */
    val upcomingBookings: Flow<PagingData<Booking>> = serviceQueryFlow.flatMapLatest {
        bookingRepo.getUpcomingPagedBookings(it.communityId, it.serviceId)
    }.cachedIn(viewModelScope)

    val serviceBookings: Flow<PagingData<Booking>> = serviceQueryFlow.flatMapLatest {
        bookingRepo.getServicePagedBookings(it.serviceId)
    }.cachedIn(viewModelScope)

    val bookings: Flow<PagingData<Booking>> = serviceQueryFlow.flatMapLatest {
        bookingRepo.getPagedBookings(it.communityId, it.serviceId)
    }.cachedIn(viewModelScope)

    fun refreshBookable(bookableId: String) {
        viewModelScope.launch {
            // Passes the current query's time in seconds, or null if no bookables query has been
            // built.
            bookingRepo.refreshBookable(bookableId, bookableQuery.value?.time)
        }
    }
}
