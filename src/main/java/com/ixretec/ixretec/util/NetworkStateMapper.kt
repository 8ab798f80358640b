/*
 * Turns a PagingRequestHelper's status reports into LiveData of NetworkState. Running requests
 * take priority over errors, and errors over loaded.
 */
package com.ixretec.ixretec.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.network.NetworkState

fun PagingRequestHelper.asNetworkState(): LiveData<NetworkState> {
    val liveData = MutableLiveData<NetworkState>()
    // postValue lets the listener be called off the main thread.
    addListener { report ->
        if (report.hasRunning()) {
            liveData.postValue(NetworkState.loading())
        } else if (report.hasError()) {
            liveData.postValue(NetworkState.error(firstError(report)))
        } else {
            liveData.postValue(NetworkState.loaded())
        }
    }
    return liveData
}

private fun firstError(report: PagingRequestHelper.StatusReport): Throwable? {
    // Picks the error of the first request type, in declaration order, that has one, or null if
    // none does.
    return PagingRequestHelper.RequestType.values().mapNotNull(report::getErrorFor).firstOrNull()
}
