/*
 * Holds the latest query for one service and for a community's service list, and turns each query
 * into repository LiveData through switchMap. Setting a new query replaces the source, so
 * observers of service and groupedServices see only the results for the most recent query.
 * groupedServices also flattens the list into category headers, each followed by its services. The
 * load functions skip repeated requests, and the reload functions copy the last query, so a load
 * call must come first.
 */
package com.ixretec.ixretec.ui.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository
import repositories.ServicesRepository

class ServicesViewModel(private val serviceRepo: ServicesRepository, accountRepository: AccountRepository) : ViewModel() {

    private val serviceQuery: MutableLiveData<ServiceQuery> = MutableLiveData<ServiceQuery>()
    private val serviceListQuery: MutableLiveData<ServiceListQuery> = MutableLiveData<ServiceListQuery>()

    private val servicesUnmapped = serviceListQuery.switchMap { input ->
        fetchServiceList(input)
    }

    val groupedServices = servicesUnmapped.map { input ->
        groupByCategory(input)
    }

    private val serviceDetail = serviceQuery.switchMap { input ->
        fetchService(input)
    }

    val service: LiveData<Resource<Service>>
        get() = serviceDetail

    private fun fetchService(query: ServiceQuery): LiveData<Resource<Service>> {
        return serviceRepo.getService(query.communityId, query.serviceId, query.reload)
    }

    private fun fetchServiceList(query: ServiceListQuery): LiveData<Resource<List<Service>>> {
        return serviceRepo.getAllServices(query.communityId, query.reload)
    }

    /**
     * Groups services by category, orders the groups by category order, and writes each header
     * (when shown) and then its services into one list. toMap on the sorted pairs keeps that
     * order. For example, category A (order 1) with s1 and s2, and B (order 2) with s3, gives [A,
     * s1, s2, B, s3].
     */
    private fun groupByCategory(services: Resource<List<Service>>): Resource<List<ContentComparable>> {
        val newList: MutableList<ContentComparable> = ArrayList()

        val groups = services.data?.groupBy { service ->
            service.category
        }?.toList()?.sortedBy { it.first.order }?.toMap()

        // Headers are shown for two or more categories. A single category gets a header only if it
        // is not isOther. Null data shows none.
        val displayCategories: Boolean = when {
            groups == null -> false
            groups.keys.size > 1 -> true
            groups.keys.size == 1 -> {
                val categoryKey = groups.entries.first().key
                !categoryKey.isOther
            }
            else -> {
                false
            }
        }


        groups?.run {
            for ((key, value) in this) {
                if (displayCategories) {
                    newList.add(key)
                }
                newList.addAll(value)
            }
        }

        // The original status is kept. An ERROR resource must carry a non-null error, or the !!
        // throws.
        return when (services.status) {
            Resource.Status.SUCCESS -> Resource.success(newList)
            Resource.Status.LOADING -> Resource.loading(newList)
            Resource.Status.ERROR -> Resource.error(services.error!!, newList)
        }
    }

    fun loadService(communityId: String, serviceId: String, reload: Boolean) {
        // Only serviceId is compared. The same service id with reload false is skipped even if
        // communityId is different.
        if (serviceQuery.value?.let { input ->
                serviceId == input.serviceId && reload == false
        } == true) {
            return
        }
        serviceQuery.value = ServiceQuery(serviceId, communityId, reload)
    }

    /**
     * A request for the same community with reload false is ignored, so switchMap does not fetch
     * again.
     */
    fun loadServiceList(communityId: String, reload: Boolean) {
        if (serviceListQuery.value?.let { input ->
                communityId == input.communityId && reload == false
        } == true) {
            return
        }
        serviceListQuery.value = ServiceListQuery(communityId, reload)
    }

    fun reloadServiceList() {
        // This throws if loadServiceList has never been called. Otherwise it repeats the last
        // community with reload set to true.
        serviceListQuery.value!!.run {
            serviceListQuery.value = ServiceListQuery(communityId, true)
        }
    }

    fun reloadService() {
        // This throws if loadService has never been called, because the last query is copied with
        // reload set to true.
        serviceQuery.value!!.run {
            serviceQuery.value = ServiceQuery(serviceId, communityId, true)
        }
    }
}
