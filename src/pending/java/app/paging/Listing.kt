package app.paging

import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.network.NetworkState
import u1.d1_2

/**
 * Bundles a paged LiveData with its load and refresh states and the callbacks that drive them.
 */
data class Listing<T>(

    // the LiveData of paged lists
    val pagedList: LiveData<d1_2<T>>,

    // represents the network request status
    val networkState: LiveData<NetworkState>,

    // represents the refresh status
    val refreshState: LiveData<NetworkState>,

    // refreshes the whole data.
    val refresh: () -> Unit,

    // retries any failed requests.
    val retry: () -> Unit
)
