/*
 * Builds the renmenix data streams. A chart request is wrapped as network-only LiveData, and a
 * single report is read through the database DAO. Report pages come from a Pager whose source is
 * the DAO's per-community query, while a RenmenixRepository remote mediator writes fetched pages
 * into the same database.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.ixretec.ixretec.api.model.RenmenixChart
import com.ixretec.ixretec.api.model.RenmenixReport
import com.ixretec.ixretec.api.services.RenmenixApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import livedata.NetworkOnlyResource
import retrofit2.Call

/**
 * Live renmenix charts come straight from the network. Renmenix reports are paged from the
 * database, with a remote mediator filling it.
 */
class RenmenixRepository2(
    private val renmenixApi: RenmenixApi,
    db: IxretecDatabase
) {

    private val database = db

    /**
     * Nothing is cached, and from, to and period pass unchanged to the API call, nulls included.
     */
    fun getRenmenixChart(communityId: String, from: String?, to: String?, period: String?): LiveData<Resource<RenmenixChart>> {

        val resource = object : NetworkOnlyResource<RenmenixChart>() {

            override fun createCall(): Call<RenmenixChart> {
                return renmenixApi.getRenmenixChart(communityId, from, to, period)
            }
        }.asLiveData

        return resource
    }

    /**
     * Reads only the local database, so it returns what the mediator has stored so far; it must be
     * called from a coroutine.
     */
    suspend fun getRenmenixReport(reportId: String) = database.renmenixReportDao().getRenmenixReport(reportId)

    @OptIn(ExperimentalPagingApi::class)
    fun getRenmenixReportPages(communityId: String): LiveData<PagingData<RenmenixReport>> {
        // Each call builds a new Pager and mediator for the given community. Pages hold 12 items
        // with no placeholders, and the lambda supplies the DAO query each time a new paging
        // source is needed.
        return Pager(
            config = PagingConfig(pageSize = 12, enablePlaceholders = false),
            initialKey = null,
            remoteMediator = RenmenixRepository(communityId, renmenixApi, database)
        ) { database.renmenixReportDao().getRenmenixReports(communityId) }.liveData
    }
}
