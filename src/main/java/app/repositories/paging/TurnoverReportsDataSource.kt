/*
 * Builds the turnover report requests for one company, which the parent boundary callback runs
 * when paging needs more items. The initial call always asks for page 1, onResponse counts
 * successful responses in page, and createCall for the item at the end uses that counter.
 */
package app.repositories.paging

import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.services.TurnoverApi
import com.ixretec.ixretec.ui.turnover.TurnoverListViewmodel
import com.ixretec.ixretec.util.PagingRequestHelper
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.Executor

class TurnoverReportsDataSource(
    private val turnoverQuery: TurnoverListViewmodel.TurnoverQuery,
    webservice: TurnoverApi,
    handleResponse: (TurnoverListViewmodel.TurnoverQuery, List<TurnoverReport>?) -> Unit,
    ioExecutor: Executor,
    pageSize: Int
) : PagingBoundaryCallback<TurnoverReport, List<TurnoverReport>, TurnoverApi, TurnoverListViewmodel.TurnoverQuery>(
    turnoverQuery,
    webservice,
    handleResponse,
    ioExecutor,
    pageSize
) {
    /**
     * Starts at 1 to match the initial call; only onResponse advances it.
     */
    var page = 1

    override fun createInitialCall(): Call<List<TurnoverReport>> {
        val webservice = webService as TurnoverApi
        // Both query fields must be set, or the !! throws when the call is created.
        val communityId = turnoverQuery.community!!
        val companyId = turnoverQuery.activeCompany!!
        return webservice.getTurnoverReportsOfCompany(
                communityId = communityId,
                companyId = companyId,
                include = "turnover_question_answers",
                page = 1,
                itemsPerPage = pageSize
        )
    }

    override fun onResponse(
        response: Response<List<TurnoverReport>>,
        it: PagingRequestHelper.Request.Callback
    ) {
        // The parent's handling runs before the counter moves.
        super.onResponse(response, it)
        // The page counter advances after every successful response, including the initial one,
        // so the first call for an item at the end requests page 2.
        if (response.isSuccessful) {
            page += 1
        }
    }

    override fun createCall(itemAtEnd: TurnoverReport): Call<List<TurnoverReport>> {
        val webservice = webService as TurnoverApi
        val communityId = turnoverQuery.community!!
        val companyId = turnoverQuery.activeCompany!!
        // Uses the same page size as the initial call, so page numbers line up with the items
        // already loaded.
        return webservice.getTurnoverReportsOfCompany(
            communityId = communityId,
            companyId = companyId,
            include = "turnover_question_answers",
            page = page,
            itemsPerPage = pageSize
        )
    }
}
