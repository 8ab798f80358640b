/*
 * Serves issues and issue categories from the REST API, the DAO and Room paging. Unfiltered paging
 * and single issue or category reads go through the database, which is fetched into when empty or
 * when a refresh is forced. Writes are network only. After each write succeeds, the issue is
 * re-fetched and the stored copy is updated on the disk executor.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.di.AppExecutors
import app.json.IssueDao
import app.repositories.paging.IssueRemoteMediator
import app.repositories.paging.IssuesPagingSource
import com.ixretec.ixretec.api.model.AddAttachments
import com.ixretec.ixretec.api.model.EditAssignee
import com.ixretec.ixretec.api.model.CalbeNix
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.IssueStatusUpdate
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.services.IssueReportingApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import livedata.NetworkBoundResource
import livedata.NetworkOnlyResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class IssueRepository2(private val issueApi: IssueReportingApi, private val issueDao: IssueDao, private val db: IxretecDatabase, private val appExecutors: AppExecutors) {

    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    fun getIssuesPaged(query: IssueQuery): Flow<PagingData<IssueV2>> {
        // Pages hold 20 items and the first load also takes 20. The next page is requested when 10
        // items remain before the edge. With no placeholders, the list grows only with loaded
        // items.
        val pagingConfig = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            prefetchDistance = 10,
            initialLoadSize = 20,
        )

        // A lambda rather than a single instance, because Pager asks for a fresh PagingSource
        // after each invalidation.
        val pagingSourceFactory = {
            issueDao.getMyIssuesPaged(query.filters.myIssues)
        }

        // With filters, the list pages straight from the network and bypasses the database.
        // Without filters, the DAO is the source and IssueRemoteMediator fills it.
        return if (query.filters.hasFilters())
            Pager(
                config = pagingConfig,
                pagingSourceFactory = {
                    IssuesPagingSource(
                        issueApi,
                        query,
                    )
                }
            ).flow
        else
            Pager(
                config = pagingConfig,
                pagingSourceFactory = pagingSourceFactory,
                remoteMediator = IssueRemoteMediator(query, issueApi, db),
            ).flow
    }

    fun getIssue2(id: String, forceRefresh: Boolean): LiveData<Resource<IssueV2>> = object : NetworkBoundResource<IssueV2, IssueV2>(appExecutors) {
        override fun saveCallResult(item: IssueV2) {
            // Chooses between update and insert by counting the stored rows with this id.
            if (issueDao.countIssuesById(item.id) > 0) {
                issueDao.updateIssue(item)
            } else {
                issueDao.insertIssueArray(item)
            }
        }

        override fun shouldFetch(data: IssueV2?): Boolean {
            return data == null || forceRefresh
        }

        override fun loadFromDb(): LiveData<IssueV2> {
            return issueDao.getIssueById(id)
        }

        override fun createCall(): Call<IssueV2> {
            // getIssueBlocking and refreshIssue use the same expansion list, so every stored copy
            // carries the same nested data.
            return issueApi.getIssue(id, "latest_replies,latest_interested,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions")
        }
    }.asLiveData()

    fun calbeNix2(issue: IssueV2, files: List<EditAssignee>): LiveData<Resource<Void>> = object : NetworkOnlyResource<Void>() {
        override fun createCall(): Call<Void> {
            return issueApi.calbeNix(issue.id, CalbeNix(files))
        }

        override fun saveCallResult(item: Void?) {
            // refreshIssue only enqueues a request and returns, so the stored issue changes later
            // on the disk executor. updateStatus2 and addAttachments2 follow the same pattern.
            super.saveCallResult(item)
            refreshIssue(issue.id)
        }
    }.asLiveData()

    fun updateStatus2(issue: IssueV2, status: IssueStatus): LiveData<Resource<Void>> = object : NetworkOnlyResource<Void>() {
        override fun createCall(): Call<Void> {
            return issueApi.updateStatus(issue.id, IssueStatusUpdate(status))
        }

        override fun saveCallResult(item: Void?) {
            super.saveCallResult(item)
            refreshIssue(issue.id)
        }
    }.asLiveData()

    fun addAttachments2(issue: IssueV2, files: List<File>): LiveData<Resource<Void>> = object : NetworkOnlyResource<Void>() {
        override fun createCall(): Call<Void> {
            return issueApi.addAttachments(issue.id, AddAttachments(files))
        }

        override fun saveCallResult(item: Void?) {
            super.saveCallResult(item)
            refreshIssue(issue.id)
        }
    }.asLiveData()

    /**
     * Runs the request on the calling thread, so it must be called off the main thread, where
     * Android rejects network I/O. Returns null on an IOException or a non-success response, and
     * the body itself may be null. Other exceptions propagate.
     */
    fun getIssueBlocking(id: String): IssueV2? {
        try {
            val res = issueApi.getIssue(id, "latest_replies,latest_interested,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions").execute()
            if (res.isSuccessful) return res.body()
        } catch (ignored: IOException) {
        }

        return null
    }

    fun getCategories2(communityId: String, parentId: String?, forceRefresh: Boolean): LiveData<Resource<List<IssueCategory>>> {
        return object : NetworkBoundResource<List<IssueCategory>, List<IssueCategory>>(appExecutors) {
            override fun saveCallResult(categoryList: List<IssueCategory>) {
                for (issueCategory in categoryList) {
                    // A category is marked as having children when any category in the same
                    // fetched list names it as parent. For example, A with id 1 and B with
                    // parentId 1 mark A true and B false. The scan is quadratic in list size.
                    issueCategory.hasChildren = categoryList.any { it.parentId == issueCategory.id }
                }

                issueDao.insertCategories(categoryList)
            }

            override fun shouldFetch(data: List<IssueCategory>?): Boolean {
                return data == null || forceRefresh
            }

            override fun loadFromDb(): LiveData<List<IssueCategory>> {
                // A null parentId selects the root categories, while the network call always
                // fetches the community's whole list.
                return if (parentId == null) issueDao.getRootCategories() else issueDao.getCategoriesByParent(parentId)
            }

            override fun createCall(): Call<List<IssueCategory>> {
                return issueApi.getCategories(communityId)
            }
        }.asLiveData()
    }

    protected fun refreshIssue(id: String) {
        // Retrofit by default delivers callbacks on the Android main thread, so the DAO write is
        // moved to the disk executor.
        issueApi.getIssue(id, "latest_replies,latest_interested,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions").enqueue(object : Callback<IssueV2> {
            override fun onResponse(call: Call<IssueV2>, response: Response<IssueV2>) {
                if (response.isSuccessful) {
                    appExecutors.diskIO().execute {
                        val issue = response.body()
                        if (issue != null) {
                            issueDao.updateIssue(issue)
                        }
                    }
                }
            }

            // A failed refresh leaves the stored copy as it was.
            override fun onFailure(call: Call<IssueV2>, t: Throwable) {

            }
        })
    }

    fun saveIssue2(groupId: String, issue: IssueV2Request): LiveData<Resource<IssueV2>> {
        return object: NetworkOnlyResource<IssueV2>() {
            override fun createCall(): Call<IssueV2> {
                return issueApi.saveIssue(groupId, issue)
            }

            override fun saveCallResult(v: IssueV2?) {
                super.saveCallResult(v)

                // Both inserts run in order within one disk task. Since v is the same object
                // throughout, its myIssue is false once the task finishes.
                appExecutors.diskIO().execute {
                    // stored twice: once flagged as the user's own issue, once without the flag
                    v!!.myIssue = true
                    issueDao.insertIssueArray(v)
                    v.myIssue = false
                    issueDao.insertIssueArray(v)
                }
            }
        }.asLiveData()
    }
}
