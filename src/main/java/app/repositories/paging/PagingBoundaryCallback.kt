package app.repositories.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.util.asNetworkState
import com.ixretec.ixretec.util.PagingRequestHelper
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A utility class that can be used to repeat a paging request every time there is a boundary paging event.
 * Similar to the BoundaryCallback of the Paging library.
 *
 * @param ItemType The type of items being loaded by the Paging lib.
 * @param ResponseType: The API response type corresponding to a page that the Paging lib queries from the server.
 * @param WebService The API definition.
 * @param query The query that should be used by this request.
 * @param handleResponse A function to save the response to local database.
 * @param ioExecutor [Executor] for running database tasks.
 * @param pageSize The page size requested from the remote API.
 */
abstract class PagingBoundaryCallback <ItemType : Any, ResponseType : Any, WebService, QueryType>(
    val query: QueryType,
    val webService: WebService,
    private val handleResponse: (QueryType, ResponseType?) -> Unit,
    private val ioExecutor: Executor,
    val pageSize: Int
) : PagedList.BoundaryCallback<ItemType>() {
    /**
     * Helper class to keep track of running requests.
     */
    val requestHelper = PagingRequestHelper(ioExecutor)

    /**
     * Network state of the requests.
     */
    val networkState: LiveData<NetworkState> = requestHelper.asNetworkState()

    /**
     * Creates a Retrofit callback that reports to the given request callback.
     */
    private fun createCallback(requestCallback: PagingRequestHelper.Request.Callback
    ): Callback<ResponseType> {
        // Every Retrofit result is routed through ResponseCallback, so subclasses observe
        // responses through onResponse.
        return ResponseCallback(requestCallback)
    }

    /**
     * Push remote data to local database on a separate thread.
     */
    private fun deliverResponse(response: Response<ResponseType>,
                                callback: PagingRequestHelper.Request.Callback) {
        if (!response.isSuccessful) {
            callback.recordFailure(Throwable("HTTP ${response.code()} ${response.message()}"))
            return
        }
        // A response without a body is passed on as null, and handleResponse must accept that.
        handleResponse(query, response.body())
        // Success is recorded only after the response has been handed to handleResponse, so the
        // request stays marked as running while it is stored.
        callback.recordSuccess()
    }

    /**
     * Fetches data after the given item.
     */
    private fun fetchAfter(
        itemAtEnd: ItemType,
        callback: PagingRequestHelper.Request.Callback
    ) {
        // The call is enqueued asynchronously, and the request helper callback is completed later
        // by ResponseCallback.
        createCall(itemAtEnd).enqueue(createCallback(callback))
    }

    /**
     * Fetches the initial items.
     */
    private fun fetchInitial(callback: PagingRequestHelper.Request.Callback) {
        createInitialCall().enqueue(createCallback(callback))
    }

    /**
     * Fetches the initial page when no items are loaded.
     */
    override fun onZeroItemsLoaded() {
        // runIfNotRunning keeps repeated zero-items events from starting a second initial request
        // while one is pending.
        requestHelper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, ::fetchInitial)
    }

    /**
     * Fetches the page after the last loaded item.
     */
    override fun onItemAtEndLoaded(itemAtEnd: ItemType) {
        // Only one AFTER request runs at a time, so end-of-list events that arrive during a load
        // are dropped instead of queued.
        requestHelper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) {
            fetchAfter(itemAtEnd, it)
        }
    }

    /**
     * Handles a received response on the io executor.
     */
    protected open fun onResponse(
        response: Response<ResponseType>,
        callback: PagingRequestHelper.Request.Callback
    ) {
        // Storing runs on the io executor so that the database work stays off the thread that
        // delivered the Retrofit callback.
        ioExecutor.execute {
            deliverResponse(response, callback)
        }
    }

    /**
     * Creates the call that loads the page after [itemAtEnd].
     */
    abstract fun createCall(itemAtEnd: ItemType): Call<ResponseType>

    /**
     * Creates the call that loads the first page.
     */
    abstract fun createInitialCall(): Call<ResponseType>

    /**
     * Forwards the results of a Retrofit call to the request callback.
     */
    inner class ResponseCallback(val requestCallback: PagingRequestHelper.Request.Callback
    ) : Callback<ResponseType> {
        /**
         * Records the failure on the request callback.
         */
        override fun onFailure(call: Call<ResponseType>, throwable: Throwable) {
            // Only transport failures arrive here; HTTP error responses still reach onResponse.
            requestCallback.recordFailure(throwable)
        }

        /**
         * Hands every received response to [PagingBoundaryCallback.onResponse].
         */
        override fun onResponse(call: Call<ResponseType>, response: Response<ResponseType>) {
            // Error status codes also pass through here and are recorded as failures when the
            // response is delivered.
            this@PagingBoundaryCallback.onResponse(response, requestCallback)
        }
    }
}
