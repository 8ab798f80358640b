/*
 * Builds paged member lists for a community and keeps its favorite and single groups in sync with
 * the server. Search methods page straight from CommunityApi through MembersPagingSource. The
 * getAccountMembers method and both getCompanyMembers overloads page rows from EntityDao, and a
 * mediator built from the same query, API and database is handed to Paging for remote loads.
 * Favorite groups are read as a DAO flow and refreshed separately by updateFavoriteGroups. Single
 * groups and group lists are exposed as LiveData of Resource.
 */
@file:OptIn(androidx.paging.ExperimentalPagingApi::class)

package repositories

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import app.di.AppExecutors
import app.json.EntityDao
import app.json.QuicklistDao
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import livedata.NetworkBoundResource
import livedata.NetworkOnlyResource
import retrofit2.Call
import java.io.InvalidObjectException

class MembersRepository constructor(
    private val appExecutors: AppExecutors,
    private val communityApi: CommunityApi,
    private val quicklistDao: QuicklistDao,
    private val db: IxretecDatabase,
    private val searchDao: EntityDao
) {
    /**
     * Page size for every pager here; the company pagers load three pages (60 items) at first.
     */
    private val pageSize = 20

    /**
     * Pages only from the network. Results that are not a Company are dropped after loading, so a
     * page may hold fewer than 20 items, or none.
     */
    fun searchAlarmRecipients(query: MemberListQuery) =
        Pager(PagingConfig(pageSize = pageSize, enablePlaceholders = false), pagingSourceFactory = { MembersPagingSource(communityApi, query)
        }).flow.map {
            it.filter { item -> item.obj is Company  }.map { item ->
                AlarmRecipientCompany(item.obj as Company)
            }
        }

    fun searchMembers(query: MemberListQuery) =
        Pager(
            PagingConfig(pageSize = pageSize, enablePlaceholders = false),
            pagingSourceFactory = { MembersPagingSource(communityApi, query) }
        ).flow.map {
            // Any object that is neither a Company nor an Account throws InvalidObjectException
            // while the page is being mapped.
            it.map { holder ->
                when (val obj = holder.obj) {
                    is Company -> ProfileListItem.fromCompany(obj)
                    is Account -> ProfileListItem.createFromAccount(obj, null)
                    else -> throw InvalidObjectException("Given search result object is invalid")
                }
            }
        }

    /**
     * Items come from the accounts stored for this community. Paging calls AccountSearchMediator
     * when it needs data from the server.
     */
    fun getAccountMembers(communityId: String): Flow<PagingData<ProfileListItem>> {
        val query = MemberListQuery(communityId, SearchResponseType.ACCOUNTS, loggedIn = true)
        return Pager(
            PagingConfig(pageSize = pageSize, enablePlaceholders = false),
            remoteMediator = AccountSearchMediator(query, communityApi, db),
            pagingSourceFactory = {
                searchDao.getAccountsByCommunity(communityId)
            }
        ).flow.map { pagingData ->
            pagingData.map { item ->
                ProfileListItem.fromAccountSearchResult(item)
            }
        }
    }


    /**
     * Returns raw CompanySearchResult rows. The query asks to include the companies' app users.
     */
    fun getCompanyMembers(communityId: String): Flow<PagingData<CompanySearchResult>> {
        val query = MemberListQuery(
            communityId,
            SearchResponseType.COMPANIES,
            loggedIn = true,
            include = "companies.object.app_users"
        )
        return Pager(
            PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false,
                initialLoadSize = pageSize * 3
            ),
            remoteMediator = CompanySearchMediator(query, communityApi, db),
            pagingSourceFactory = {
                searchDao.getCompaniesByCommunity(communityId)
            }
        ).flow
    }

    /**
     * The type only picks which stored rows are read, and the mediator's query. If
     * EntityType.fromValue finds no match for the type's value, the rows for EntityType.COMPANY
     * are read. This query keeps the default include of "accounts.object.companies". mapLatest
     * drops the mapping of an older PagingData once a newer one arrives.
     */
    fun getCompanyMembers(
        communityId: String,
        entityType: SearchResponseType
    ): Flow<PagingData<ProfileListItem>> {
        val query = MemberListQuery(communityId, entityType, loggedIn = true)
        return Pager(
            PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 60
            ),
            remoteMediator = CompanySearchMediator(query, communityApi, db),
            pagingSourceFactory = {
                val type = EntityType.fromValue(entityType.value)
                searchDao.getCompaniesByCommunityAndEntityType(
                    communityId,
                    type ?: EntityType.COMPANY
                )
            }

        ).flow.mapLatest { pagingData ->
            pagingData.map { item ->
                ProfileListItem.fromCompanySearchResult(item)
            }
        }
    }

    /**
     * Emits whatever the DAO holds for the community, so a refresh through updateFavoriteGroups
     * shows up here.
     */
    fun getFavoriteGroups(communityId: String): Flow<List<QuickList>?> {
        return quicklistDao.observeFavoritesForCommunity(communityId)
    }


    /**
     * Fetches the favorite groups with image and company address, then upserts them. On any
     * failure the stored groups stay unchanged and the caller gets no signal.
     */
    suspend fun updateFavoriteGroups(communityId: String) {
        try {
            val groups = communityApi.getFavoriteGroups(communityId, "image,company.address")
            quicklistDao.upsertAll(groups)
        } catch (err: Throwable) {
            // Errors are ignored
        }
    }

    fun getGroup(
        communityId: String,
        groupId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<QuickList>> {
        // Serves the stored group. It fetches only when none is stored or forceRefresh is true.
        // For example, with a stored group and forceRefresh false, no call is made.
        return object : NetworkBoundResource<QuickList, QuickList>(appExecutors) {
            override fun saveCallResult(item: QuickList) {
                quicklistDao.upsert(item)
            }

            override fun shouldFetch(list: QuickList?) =
                list == null || forceRefresh

            override fun loadFromDb(): LiveData<QuickList> {
                // The DAO result is cast to a non-null LiveData of QuickList.
                return quicklistDao.observeQuickListById(groupId) as LiveData<QuickList>
            }

            override fun createCall(): Call<QuickList> {
                return communityApi.getGroup(communityId, groupId, "image, company.address")
            }
        }.asLiveData
    }

    /**
     * The result is not stored; each observation depends on this network call alone.
     */
    fun getGroups(groupId: String, channelId: String): LiveData<Resource<List<QuickList>?>> {
        return object : NetworkOnlyResource<List<QuickList>?>() {
            override fun createCall(): Call<List<QuickList>?> {
                return communityApi.getGroups(groupId, null, channelId)
            }
        }.asLiveData
    }

    /**
     * Settings shared by the paging sources and mediators. Because this is a data class, two
     * queries with equal fields compare equal.
     */
    data class MemberListQuery(
        val communityId: String,
        val type: SearchResponseType,
        val query: Map<String, String>? = null,
        val loggedIn: Boolean = true,
        val initialItems: List<SearchResultHolder<*>>? = null,
        val include: String = "accounts.object.companies",
        val exclude: String? = null
    )
}
