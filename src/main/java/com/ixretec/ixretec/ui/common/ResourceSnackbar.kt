/*
 * Fragment extensions that show a long snackbar for a Resource error, using the server message for
 * SERVER_ERROR and the network message otherwise.
 */
package com.ixretec.ixretec.ui.common

import androidx.fragment.app.Fragment
import com.ixretec.ixretec.mvp.Resource
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar

fun Fragment.showErrorTypeSnackbar(errorType: Resource.ErrorType) {
    var message = R.string.error_network
    when (errorType) {
        Resource.ErrorType.SERVER_ERROR -> message = R.string.snackbar_server_error
        else -> {}
    }
    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
            .show()
}

fun Fragment.showResourceError(resource: Resource<*>) {
    // The resource must carry a non-null error.
    showErrorTypeSnackbar(resource.error!!.errorType)
}
