package app.paging

import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.network.NetworkState
import androidx.paging.PagedList

/**
 * Bundles a paged LiveData with its load and refresh states and the callbacks that drive them.
 */
data class Listing<T : Any>(

    // the LiveData of paged lists
    val pagedList: LiveData<PagedList<T>>,

    // represents the network request status
    val networkState: LiveData<NetworkState>,

    // represents the refresh status
    val refreshState: LiveData<NetworkState>,

    // refreshes the whole data.
    val refresh: () -> Unit,

    // retries any failed requests.
    val retry: () -> Unit
)
