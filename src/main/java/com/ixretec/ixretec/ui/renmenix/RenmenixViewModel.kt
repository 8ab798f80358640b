/*
 * Holds the state for the Renmenix screen. The active account's community id loads the Renmenix
 * service, whose config supplies zones and intervals. Once the service has data, a chart query is
 * built in queryInput, and each query change reloads the chart through switchMap. The filter
 * setters write to filterInput, and onFilterChanged merges those values into the current query.
 * The state field joins the service and chart resources through buildState, while report pages
 * load per community and are cached in viewModelScope.
 */
package com.ixretec.ixretec.ui.renmenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.RenmenixChart
import com.ixretec.ixretec.api.model.RenmenixConfig
import com.ixretec.ixretec.api.model.RenmenixData
import com.ixretec.ixretec.api.model.RenmenixReport
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Zone
import renmenix.chart.RenmenixChartViewData as RenmenixState
import livedata.EmptyLiveData
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository
import repositories.RenmenixRepository2
import repositories.ServicesRepository
import com.ixretec.ixretec.ui.messages.MessageListViewModel.CombinedLiveData
import kotlinx.coroutines.flow.map

class RenmenixViewModel(
    private val serviceRepo: ServicesRepository,
    accountRepository: AccountRepository,
    private val renmenixRepository: RenmenixRepository2
) : ViewModel() {

    /**
     * Emits null when there is no active state or environment. Downstream switchMaps turn a null
     * id into empty LiveData instead of making a request.
     */
    private val communityId: LiveData<String?> = accountRepository.getActiveStateFlow()
        .map { it?.environment?.communityId }
        .asLiveData(viewModelScope.coroutineContext)

    // Service
    private val serviceResource: LiveData<Resource<Service>> = communityId
        .switchMap { id ->
            id?.let { serviceRepo.getIxretecService(it, IxretecService.RENMENIX, forceRefresh = false) }
                ?: EmptyLiveData.createEmpty()
        }
        .distinctUntilChanged()

    val serviceName: LiveData<String> = serviceResource.map(ServiceNameMapper())
    val serviceCommunityId: LiveData<String> = serviceResource.map(ServiceCommunityIdMapper())
    val serviceDescription: LiveData<String> = serviceResource.map(ServiceDescriptionMapper())
    private val serviceImage: LiveData<String> = serviceResource.map(ServiceImageMapper())
    private val serviceImageCaption: LiveData<String> = serviceResource.map(ServiceImageCaptionMapper())
    /**
     * Expects the service config to be a RenmenixConfig, because the cast throws for any other
     * type. Without service data, the list is empty.
     */
    val zones: LiveData<List<Zone>> = serviceResource.map { resource ->
        resource?.data?.let { service -> (service.config as RenmenixConfig).zones }.orEmpty()
    }
    val intervals: LiveData<List<Interval>> = serviceResource.map { resource ->
        resource?.data?.let { service -> (service.config as RenmenixConfig).intervals }.orEmpty()
    }

    // Chart
    private val queryInput: MediatorLiveData<RenmenixQuery> = MediatorLiveData()
    /**
     * Carries only the user's latest filter choices. The setters read it first, so successive
     * changes build on each other.
     */
    private val filterInput: MutableLiveData<RenmenixQuery> = MutableLiveData()

    /**
     * switchMap drops the previous chart source whenever the query changes, so only the newest
     * query's result reaches chartResource.
     */
    private val chartResource: LiveData<Resource<RenmenixChart>> = queryInput.switchMap {
        it?.let { query -> renmenixRepository.getRenmenixChart(query.communityId, query.dateRange, query.zone, query.interval) } ?: EmptyLiveData.createEmpty()
    }

    /**
     * Orders entries by period start time, earliest first. A missing chart gives an empty list.
     */
    private val renmenixData: LiveData<List<RenmenixData>> = chartResource.map {
        it.data?.data.orEmpty().sortedBy { entry -> entry.period.startDate.time }
    }

    /**
     * Marks each chart filter as selected when its key equals the chart's active range, and
     * changes those objects in place.
     */
    private val rangeFilters: LiveData<List<RangeFilter>> = chartResource.map {
        it.data
            ?.let { chart ->
                chart.rangeFilters
                    .toList()
                    .onEach { pair ->
                        pair.isSelected = pair.key == chart.activeFilters.range
                    }
            }
            .orEmpty()
    }

    /**
     * Reads zones.value at the moment the chart emits. If zones holds no value yet, the result is
     * null.
     */
    private val selectedZone: LiveData<Zone?> = chartResource.map {
        zones.value?.find { zone -> zone.id == it.data?.activeFilters?.zone }
    }

    private val selectedInterval: LiveData<Interval?> = chartResource.map {
        intervals.value?.find { interval -> interval.key == it.data?.activeFilters?.interval }
    }

    // Reports
    val reportResource: LiveData<PagingData<RenmenixReport>> = communityId.switchMap { id ->
        id?.let { renmenixRepository.getRenmenixReportPages(it).cachedIn(viewModelScope) } ?: EmptyLiveData.createEmpty()
    }

    // Combined state
    val state: LiveData<RenmenixState?> = CombinedLiveData(serviceResource, chartResource, buildState)

    /**
     * MediatorLiveData observes these sources only while queryInput is active. That happens when
     * chartResource, and so state, has an observer.
     */
    init {
        queryInput.addSource(serviceResource) { onServiceLoaded(it) }
        queryInput.addSource(filterInput) { onFilterChanged(it) }
    }

    /**
     * Each service emission with data replaces the whole query with one that holds only the
     * community id. Any filters already chosen are dropped.
     */
    private fun onServiceLoaded(resource: Resource<Service>?) {
        resource?.data?.let { service ->
            queryInput.value = RenmenixQuery(communityId = service.communityId)
        }
    }

    /**
     * Does nothing until a service-based query exists. The community id is kept, and the three
     * filter fields are replaced, including with nulls.
     */
    private fun onFilterChanged(query: RenmenixQuery) {
        queryInput.value?.let {
            queryInput.value = it.copy(dateRange = query.dateRange, zone = query.zone, interval = query.interval)
        }
    }

    /**
     * Loads a single report from the repository, so it must be called from a coroutine.
     */
    suspend fun fetchReport(reportId: String) = renmenixRepository.getRenmenixReport(reportId)

    // Filters
    fun setRangeFilter(rangeFilter: RangeFilter?) {
        // The equality check skips redundant updates, so choosing the range that is already active
        // does not reload the chart.
        val query = filterInput.value ?: queryInput.value
        if (rangeFilter?.key != query?.dateRange) {
            filterInput.value = query?.copy(dateRange = rangeFilter?.key)
        }
    }

    fun setInterval(interval: Interval?) {
        val query = filterInput.value ?: queryInput.value
        if (interval?.key != query?.interval) {
            // Changing the interval also clears the date range. For example, a query with range
            // "r" and interval "a" becomes range null and interval "b" after setInterval(b).
            filterInput.value = query?.copy(dateRange = null, interval = interval?.key)
        }
    }

    fun setZone(zone: Zone?) {
        val query = filterInput.value ?: queryInput.value
        if (zone?.id != query?.zone) {
            filterInput.value = query?.copy(zone = zone?.id)
        }
    }

    /**
     * A null filter field means that filter is not passed to the repository call.
     */
    private data class RenmenixQuery(
        val communityId: String,
        val dateRange: String? = null,
        val zone: String? = null,
        val interval: String? = null
    )

    /**
     * Returns null until the service has a config. If the chart is missing, the state gets empty
     * data and range lists and null zone and interval selections.
     */
    private object buildState : Function2<Resource<Service>?, Resource<RenmenixChart>?, RenmenixState?> {
        override fun invoke(
            serviceResource: Resource<Service>?,
            chartResource: Resource<RenmenixChart>?
        ): RenmenixState? {
            val config = (serviceResource?.data?.config as RenmenixConfig?) ?: return null

            val rangeFilters = chartResource
                ?.data
                ?.let { chart ->
                    chart.rangeFilters
                        .toList()
                        .onEach { pair ->
                            pair.isSelected = pair.key == chart.activeFilters.range
                        }
                }
                .orEmpty()

            // The zone is matched by id and the interval by key against the chart's active
            // filters. If nothing matches, the selection is null.
            val selectedZone = config.zones?.find { zone ->
                zone.id == chartResource?.data?.activeFilters?.zone
            }

            val selectedInterval = config.intervals?.find { interval ->
                interval.key == chartResource?.data?.activeFilters?.interval
            }

            val data = chartResource
                ?.data
                ?.data
                .orEmpty()
                .sortedBy { it.period.startDate.time }

            return RenmenixState(config, data, rangeFilters, selectedZone, selectedInterval)
        }
    }

}
