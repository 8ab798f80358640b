/*
 * Fills the database from a page-numbered API for Paging's RemoteMediator. load picks the page
 * from the RemoteKey stored under listKey and calls fetchPage. It checks the Link header for a
 * next page, then stores the next key and the items in one transaction, clearing the list first on
 * refresh.
 */
package app.repositories.paging

import android.net.Uri
import android.util.Log
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.json.RemoteKey
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.db.IxretecDatabase
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

/**
 * A [RemoteMediator] implementation for page based pagination.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
abstract class PageBasedRemoteMediator<Type: Any, ApiType>(
    protected val database: IxretecDatabase,
    private val listKey: String,
    private val pageSize2: Int? = null
) : RemoteMediator<Int, Type>() {

    /**
     * Always asks for a refresh at launch, so stored items are replaced by page 1 before any
     * append runs.
     */
    override suspend fun initialize(): RemoteMediator.InitializeAction =
        InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Type>
    ): MediatorResult {

        val remoteKey = database.remoteKeyDao().getRemoteKey(listKey)

        val page = when (loadType) {
            LoadType.REFRESH -> 1
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                // A missing key row means no refresh has stored a key yet, so paging is not ended;
                // a stored null nextKey means the last page was already reached.
                remoteKey?.nextKey
                    ?: return MediatorResult.Success(
                        endOfPaginationReached = remoteKey != null
                    )
            }
        }

        Log.v("LoadType", "LoadType= $loadType page=$page")

        return try {
            val pageSize = when(loadType) {
                LoadType.REFRESH -> state.config.initialLoadSize
                else -> state.config.pageSize
            }

            val response = this.fetchPage(page, pageSize)

            val next = PageLinks(response.headers()["Link"]).next
            // Only whether a next link exists matters here; the page number parsed from it is not
            // used for nextKey.
            val nextPage: Int? = when(next) {
                null -> null
                else -> Uri.parse(next).getQueryParameter("page")?.toInt()
            }

            val itemList = when(val body = response.body()) {
                null -> listOf()
                else -> this.extractItems(body)
            }

            // Pagination ends when the Link header has no next page, or when pageSize2 is set and
            // the response held fewer than pageSize2 items.
            val endOfPaginationReached: Boolean = when {
                (nextPage == null) -> true
                (pageSize2 != null) -> (itemList.size < pageSize2)
                else -> false
            }

            // Counts in pageSize units. With initialLoadSize 60 and pageSize 20, a refresh at page
            // 1 stores 1 + 60/20 = 4, since pages 2 and 3 were covered by the first load; an
            // append stores page + 1.
            val nextKey = when {
                endOfPaginationReached -> null
                else -> page + pageSize / state.config.pageSize
            }

            // One transaction keeps the key and the items consistent, so a failure leaves neither
            // half written.
            database.withTransaction {
                // On refresh, clear the stored key and pages of this list
                if (loadType == LoadType.REFRESH) {
                    database.remoteKeyDao().deleteByListType(listKey)
                    clearPagesBeforeRefresh()
                }

                database.remoteKeyDao().insertKey(RemoteKey(listKey, nextKey))

                // Insert new items into database, which invalidates the
                // current PagingData, allowing Paging to present the updates
                // in the DB.

                saveItems(itemList)
            }

            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: IOException) {
            // Only IOException and HttpException become a MediatorResult.Error; any other
            // exception leaves load.
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }

    /**
     * Hooks for subclasses: fetchPage makes the request and extractItems unwraps the body, while
     * saveItems and clearPagesBeforeRefresh run inside the transaction above.
     */
    protected abstract suspend fun saveItems(itemList: List<Type>)
    protected abstract suspend fun clearPagesBeforeRefresh()
    protected abstract fun extractItems(body: ApiType): List<Type>
    protected abstract suspend fun fetchPage(page: Int, pageSize: Int): Response<ApiType>
}
