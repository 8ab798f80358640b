package app.repositories.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.services.IssueReportingApi
import repositories.IssueQuery

/**
 * Represents a single logical chunk of data for paging backed by issues api.
 */
class IssuesPagingSource(
    private val issueReportingApi: IssueReportingApi,
    private val issueQuery: IssueQuery
) : PagingSource<Int, IssueV2>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IssueV2> {
        return try {
            val response = issueReportingApi.getIssues(
                communityId = issueQuery.communityId,
                pageIndex = params.key,
                pageSize = params.loadSize,
                filters = issueQuery.filters.toQueryMap()
            )
            // A null body throws here and is turned into LoadResult.Error by the catch below.
            val issues = response.body()!!
            LoadResult.Page(
                data = issues,
                prevKey = null, // Only paging forward.
                nextKey = issues.lastOrNull()?.issueNumber
            )
        } catch (e: Exception) {
            // Every exception, including cancellation, is reported as a load error instead of
            // being rethrown.
            LoadResult.Error(e)
        }
    }

    /**
     * Refreshes from the start of the list, since only forward paging is supported.
     */
    override fun getRefreshKey(state: PagingState<Int, IssueV2>): Int? {
        // Without previous keys, items before a later key could not be reloaded, so the
        // refresh begins at the first page.
        return null
    }
}
