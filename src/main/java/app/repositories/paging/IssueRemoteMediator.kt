package app.repositories.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.services.IssueReportingApi
import com.ixretec.ixretec.db.IxretecDatabase
import repositories.IssueQuery
import retrofit2.HttpException
import java.io.IOException

/**
 * Loads issues from the network and stores them in [IxretecDatabase] for paging.
 */
@OptIn(ExperimentalPagingApi::class)
class IssueRemoteMediator(
    private val issueQuery: IssueQuery,
    private val issueReportingApi: IssueReportingApi,
    private val db: IxretecDatabase
) : RemoteMediator<Int, IssueV2>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, IssueV2>): MediatorResult {
        try {
            // The issue number of the last loaded item is the key of the next page;
            // a refresh starts without a key.
            val loadKey = when (loadType) {
                // A refresh always asks for the first page, whatever is already cached.
                LoadType.REFRESH -> null
                // Prepending is never needed; report the end of pagination.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull()
                    // You must explicitly check if the last item is `null` when appending, since
                    // passing `null` to network API will call the API with the initial page rather
                    // than continuing pagination.
                    if (lastItem == null) {
                        return MediatorResult.Success(
                            endOfPaginationReached = true
                        )
                    }
                    // The issue number of the last cached item is sent as the page index of the
                    // next request.
                    lastItem.issueNumber
                }
            }
            // A refresh requests initialLoadSize items and appends request pageSize items, so the
            // end check must compare against the same size.
            val loadSize = if (loadType == LoadType.REFRESH) {
                state.config.initialLoadSize
            } else {
                state.config.pageSize
            }
            val response = issueReportingApi.getIssues(
                communityId = issueQuery.communityId,
                pageIndex = loadKey,
                pageSize = loadSize,
                filters = issueQuery.filters.toQueryMap()
            )
            // A response with a null body is reported as an error result.
            val issues = response.body() ?: return MediatorResult.Error(HttpException(response))
            // The replace or insert runs inside one transaction, so readers never see the cache
            // half updated.
            db.withTransaction {
                // A refresh replaces the cached issues, other loads add to them.
                if (loadType == LoadType.REFRESH) {
                    // upsertIssues also takes the myIssues filter, so the replacement depends on
                    // that filter.
                    db.issueDao().upsertIssues(
                        issues,
                        showMyIssues = issueQuery.filters.myIssues
                    )
                } else {
                    db.issueDao().insertIssues(issues)
                }
            }
            // A short page ends pagination: for example, 15 issues returned for a page size of 20
            // means no further append is needed.
            return MediatorResult.Success(
                endOfPaginationReached = issues.isEmpty() || issues.size < loadSize
            )
        } catch (exception: IOException) {
            // Only IO and HTTP exceptions become Error results; anything else propagates to the
            // caller.
            return MediatorResult.Error(exception)
        } catch (exception: HttpException) {
            return MediatorResult.Error(exception)
        }
    }
}
