/*
 * Serves turnover reports by combining TurnoverApi calls with the TurnoverDao cache. Single
 * reports, open reports and history use NetworkBoundResource: its loadFromDb reads the DAO,
 * shouldFetch decides whether to call the API, and saveCallResult stores the response. Saving a
 * report is a network-only call whose response is then written on AppExecutors.diskIO(). The paged
 * listing pairs a database-backed paged list with TurnoverReportsDataSource as boundary callback,
 * plus a refresh trigger that restarts from page 1. Every write first copies the nested company's
 * id into companyId.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import app.di.AppExecutors
import app.json.TurnoverDao
import app.paging.Listing
import app.repositories.paging.TurnoverReportsDataSource
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.api.services.TurnoverApi
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.turnover.TurnoverListViewmodel
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import livedata.NetworkBoundResource
import livedata.NetworkOnlyResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TurnoverRepository(
    private val appExecutors: AppExecutors,
    private val turnoverApi: TurnoverApi,
    private val turnoverDao: TurnoverDao
) {

    companion object {
        /**
         * Used as the paged list page size, as the data source's count and as the history request
         * limit.
         */
        const val DEFAULT_REPORT_COUNT = 20
    }

    /**
     * Handed to TurnoverReportsDataSource as its store callback. A null list writes nothing, and
     * query is not read here.
     */
    private fun insertResultIntoDb(query: TurnoverListViewmodel.TurnoverQuery, list: List<TurnoverReport>?) {
        if (list != null) {
            list.forEach { it.companyId = it.company.id }
            turnoverDao.upsertAll(list)
        }
    }

    /**
     * Resets the data source to page 1 and returns a new state LiveData for this one request,
     * which the refresh switchMap in getTurnoverReportListing exposes.
     */
    private fun fetchFirstPage(source: TurnoverReportsDataSource): LiveData<NetworkState> {

        val networkState = MutableLiveData<NetworkState>()

        source.page = 1

        source.createInitialCall().enqueue(object : Callback<List<TurnoverReport>> {

            override fun onFailure(call: Call<List<TurnoverReport>>, t: Throwable) {
                // Retrofit runs callbacks on the Android main thread, so value can be set directly
                // here, while the disk task below must use postValue.
                networkState.value = NetworkState.error(t)
            }

            override fun onResponse(
                call: Call<List<TurnoverReport>>,
                response: Response<List<TurnoverReport>>
            ) {
                // advance to the next page, unless the first one failed
                if (response.isSuccessful) source.page++

                appExecutors.diskIO().execute {
                    // An unsuccessful response has a null body, so nothing is stored, yet loaded
                    // is still posted once the disk task runs.
                    response.body()?.let { reports ->
                        reports.forEach { it.companyId = it.company.id }
                        turnoverDao.upsertAll(reports)
                    }

                    networkState.postValue(NetworkState.loaded())
                }
            }
        })

        return networkState
    }

    fun geTurnoverReport(reportId: String, forceRefresh: Boolean): LiveData<Resource<TurnoverReport>> {

        val resource = object : NetworkBoundResource<TurnoverReport, TurnoverReport>(appExecutors) {
            override fun saveCallResult(item: TurnoverReport) {
                item.companyId = item.company.id
                turnoverDao.upsert(item)
            }

            // Fetches when nothing is cached, when forced, or when the cached report has no
            // question answers. A cached report with an empty answer list therefore always
            // triggers a request.
            override fun shouldFetch(report: TurnoverReport?): Boolean =
                report == null
                    || forceRefresh
                    || report.turnoverQuestionAnswers.isNullOrEmpty()

            override fun createCall(): Call<TurnoverReport> =
                turnoverApi.getTurnoverReport(reportId, "turnover_question_answers")

            override fun loadFromDb(): LiveData<TurnoverReport> {
                return turnoverDao.getFilledInReport(reportId)
            }
        }.asLiveData

        return resource
    }

    /**
     * Reads only the database, selecting the row by the identifier's scheme id and period key.
     */
    fun getOpenTurnoverReport(openReportId: TurnoverIdentifier): LiveData<OpenTurnoverReport> {
        return turnoverDao.getOpenReport(openReportId.schemeId, openReportId.periodKey)
    }

    fun getOpenTurnoverReports(
        communityId: String,
        companyId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<List<OpenTurnoverReport>>> {

        val resource = object :
            NetworkBoundResource<List<OpenTurnoverReport>, List<OpenTurnoverReport>>(appExecutors) {
            // Open reports are stored as TurnoverReport rows built from scheme, deadline, period,
            // company and status, and read back as OpenTurnoverReport by getOpenReports. Inside
            // also, it is the new TurnoverReport, not the API item.
            override fun saveCallResult(items: List<OpenTurnoverReport>) {
                turnoverDao.upsertAll(
                    items.map {
                        TurnoverReport(
                            it.scheme,
                            it.deadline,
                            it.period,
                            it.company,
                            it.status
                        ).also { it.companyId = it.company.id }
                    }
                )
            }

            // An empty cached list counts as missing, so a company with no open reports causes a
            // request each time.
            override fun shouldFetch(list: List<OpenTurnoverReport>?): Boolean =
                list.isNullOrEmpty() || forceRefresh

            override fun createCall(): Call<List<OpenTurnoverReport>> =
                turnoverApi.getOpenTurnoverReports(communityId,companyId)

            override fun loadFromDb(): LiveData<List<OpenTurnoverReport>> {
                return turnoverDao.getOpenReports(communityId, companyId)
            }
        }.asLiveData

        return resource
    }

    fun getTurnoverReportListing(query: TurnoverListViewmodel.TurnoverQuery) : Listing<TurnoverReport> {

        val executor = appExecutors.diskIO()

        val source = TurnoverReportsDataSource(query, turnoverApi, this::insertResultIntoDb, executor, DEFAULT_REPORT_COUNT)

        // paged data source factory backed by the database
        val dataSourceFactory = turnoverDao.getFilledInReportsPaged(query.community!!, query.activeCompany!!)

        // Setting it, even to null, emits again, and switchMap then calls fetchFirstPage, so each
        // refresh swaps in a new source for refreshState. Refresh sets value, so it must run on
        // the main thread.
        val refreshTrigger = MutableLiveData<Unit>()

        val refreshState = refreshTrigger.switchMap { fetchFirstPage(source) }

        // The database factory drives the list, while source, as boundary callback, loads more
        // from the network when the stored items run out.
        val pagedList =
            LivePagedListBuilder(
                dataSourceFactory,
                DEFAULT_REPORT_COUNT
            )
            .setBoundaryCallback(source)
            .build()

        return Listing(
            pagedList = pagedList,
            networkState = source.networkState,
            refreshState = refreshState,
            refresh = { refreshTrigger.value = null },
            retry = { source.requestHelper.retryAllFailed() }
        )
    }

    fun getTurnoverReportHistory(
        communityId: String,
        companyId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<List<TurnoverReport>>> {

        val resource = object : NetworkBoundResource<List<TurnoverReport>, List<TurnoverReport>>(appExecutors) {
            override fun saveCallResult(items: List<TurnoverReport>) {
                items.forEach { it.companyId = it.company.id }
                turnoverDao.upsertAll(items)
            }

            override fun shouldFetch(list: List<TurnoverReport>?): Boolean =
                list.isNullOrEmpty() || forceRefresh

            // The request asks for up to 20 reports while loadFromDb passes 5 to the DAO, so more
            // rows may be stored than this LiveData shows.
            override fun createCall(): Call<List<TurnoverReport>> =
                turnoverApi.getTurnoverReportHistory(communityId, companyId, "turnover_question_answers", limit = DEFAULT_REPORT_COUNT)

            override fun loadFromDb(): LiveData<List<TurnoverReport>> {
                return turnoverDao.getFilledInReports(communityId, companyId, 5)
            }
        }.asLiveData

        return resource
    }

    fun saveReport(scheme: TurnoverScheme, period: TurnoverPeriod, submission: TurnoverReportSubmission): LiveData<Resource<TurnoverReport>> {
        val liveData = object : NetworkOnlyResource<TurnoverReport>() {
            override fun createCall(): Call<TurnoverReport> {
                return turnoverApi.saveReport(scheme.id, period.id, submission)
            }

            // super.onResult runs first, then the write is queued on diskIO; a null report writes
            // nothing.
            override fun onResult(report: TurnoverReport?) {
                super.onResult(report)

                val executor = appExecutors.diskIO()

                executor.execute {
                    report?.let {
                        it.companyId = it.company.id
                        turnoverDao.upsert(it)
                    }
                }
            }
        }.asLiveData

        return liveData
    }
}
