/*
 * Ties a view binding to the view's lifetime, sends pull-to-refresh to the subclass's refresh, and
 * shows load errors as snackbars. Subclasses supply createBinding, the swipe layout and refresh,
 * and view models come through HiltFragment's factory.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.ixretec.ixretec.mvp.Resource

/**
 * A booking screen with a view binding and pull to refresh: [binding] is valid between
 * onCreateView and onDestroyView, and a pull calls [refresh].
 */
abstract class BaseFragment<B : ViewBinding>(contentLayoutId: Int) : HiltFragment(contentLayoutId),
    SwipeRefreshLayout.OnRefreshListener {

    private var _binding: B? = null

    /**
     * Throws NullPointerException when read outside the span from onCreateView to onDestroyView.
     */
    protected val binding: B
        get() = _binding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun swipeRefreshLayout(): SwipeRefreshLayout

    abstract fun refresh()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBinding(inflater, container).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout().setOnRefreshListener(this)
    }

    /**
     * Only refresh is called; stopping the spinner is left to the subclass.
     */
    override fun onRefresh() {
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A snackbar with the server error text, or the network error text for any other error.
     */
    fun showError(resource: Resource<*>) {
        // Only SERVER_ERROR gets the server text; a null error falls through to the network text
        // as well.
        val message = if (resource.error?.errorType == Resource.ErrorType.SERVER_ERROR) {
            R.string.snackbar_server_error
        } else {
            R.string.error_network
        }
        // requireView throws IllegalStateException when there is no view, such as after
        // onDestroyView.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }
}
