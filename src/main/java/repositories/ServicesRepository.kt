/*
 * Serves community services as LiveData resources through NetworkBoundResource. Each method fills
 * in the same four hooks: a DAO query for the cached value, a rule for when to fetch, the Retrofit
 * call, and how to store the result. Three of the four methods fetch the community's full service
 * list even when only one service or the pinned subset is read, so one fetch refreshes the cache
 * for all of them. forceRefresh chooses between replaceByCommunity and insertAll when saving.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.json.ServicesDao
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.ServicesApi
import com.ixretec.ixretec.mvp.Resource
import livedata.NetworkBoundResource
import retrofit2.Call

class ServicesRepository(
        private val appExecutors: AppExecutors,
        private val servicesDao: ServicesDao,
        private val servicesApi: ServicesApi) {

    fun getAllServices(communityId: String, forceRefresh: Boolean): LiveData<Resource<List<Service>>> {
        return object : NetworkBoundResource<List<Service>, List<Service>>(appExecutors) {
            override fun loadFromDb(): LiveData<List<Service>> {
                return servicesDao.getServicesByCommunity(communityId)
            }

            override fun saveCallResult(item: List<Service>) {
                if (forceRefresh) {
                    servicesDao.replaceByCommunity(communityId, item)
                } else {
                    servicesDao.insertAll(item)
                }
            }

            /**
             * With forceRefresh true the network is hit even over a non-empty cache, and the
             * result then goes through replaceByCommunity rather than insertAll.
             */
            override fun shouldFetch(data: List<Service>?): Boolean {
                return data == null || data.isEmpty() || forceRefresh
            }

            override fun createCall(): Call<List<Service>> {
                return servicesApi.getServices(communityId)
            }
        }.asLiveData()
    }

    fun getIxretecService(communityId: String, serviceType: IxretecService,
                           forceRefresh: Boolean): LiveData<Resource<Service>> {
        return object : NetworkBoundResource<Service, List<Service>>(appExecutors) {
            /**
             * Reads the single row matching serviceType.value, while the call and the save work on
             * the full list.
             */
            override fun loadFromDb(): LiveData<Service> {
                return servicesDao.getServiceByCommunityAndType(communityId, serviceType.value)
            }

            override fun saveCallResult(item: List<Service>) {
                if (forceRefresh) {
                    servicesDao.replaceByCommunity(communityId, item)
                } else {
                    servicesDao.insertAll(item)
                }
            }

            /**
             * Only a missing row triggers a fetch, so forceRefresh matters only then. If the row
             * is cached and forceRefresh is true, nothing is fetched and replaceByCommunity never
             * runs.
             */
            override fun shouldFetch(data: Service?): Boolean {
                return data == null
            }

            override fun createCall(): Call<List<Service>> {
                return servicesApi.getServices(communityId)
            }
        }.asLiveData()
    }

    fun getPinnedServices(communityId: String, forceRefresh: Boolean): LiveData<Resource<List<Service>>> {
        return object : NetworkBoundResource<List<Service>, List<Service>>(appExecutors) {
            override fun loadFromDb(): LiveData<List<Service>> {
                // The cached side is the pinned subset, yet the fetch and save cover all services.
                // So when no service is pinned, the list is empty and every call fetches again,
                // even with forceRefresh false.
                return servicesDao.getPinnedServices(communityId)
            }

            override fun saveCallResult(item: List<Service>) {
                if (forceRefresh) {
                    servicesDao.replaceByCommunity(communityId, item)
                } else {
                    servicesDao.insertAll(item)
                }
            }

            override fun shouldFetch(data: List<Service>?): Boolean {
                return data == null || data.isEmpty() || forceRefresh
            }

            override fun createCall(): Call<List<Service>> {
                return servicesApi.getServices(communityId)
            }
        }.asLiveData()
    }

    fun getService(communityId: String, serviceId: String, forceRefresh: Boolean): LiveData<Resource<Service>> {
        return object : NetworkBoundResource<Service, Service>(appExecutors) {
            /**
             * The only method here whose call returns one Service rather than the whole list.
             */
            override fun createCall(): Call<Service> {
                return servicesApi.getService(communityId, serviceId)
            }

            override fun loadFromDb(): LiveData<Service> {
                return servicesDao.getServiceById(serviceId)
            }

            override fun saveCallResult(item: Service) {
                // A fetch only happens when the row is missing, because shouldFetch ignores
                // forceRefresh, so the fetched service is inserted.
                servicesDao.insert(item)
            }

            override fun shouldFetch(data: Service?): Boolean {
                return data == null
            }
        }.asLiveData()
    }
}
