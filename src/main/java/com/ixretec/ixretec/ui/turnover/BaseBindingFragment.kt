/*
 * Fragment base that creates a ViewBinding in onCreateView, keeps it until onDestroyView, and
 * shows error snackbars whose retry action calls onRefresh(). Subclasses supply the binding, the
 * swipe-refresh layout and onRefresh() itself, which stays abstract here.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar

/**
 * A turnover screen with a view binding made by [createBinding] and a swipe-to-refresh layout
 * whose refresh calls [onRefresh]. The binding is held from onCreateView to onDestroyView.
 */
abstract class BaseBindingFragment<T : ViewBinding>(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId), SwipeRefreshLayout.OnRefreshListener {

    private var _binding: T? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    val binding: T get() = _binding!!

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment holds no reference to the destroyed views; reading
        // binding afterwards throws NullPointerException.
        _binding = null
    }

    /**
     * Shows the error message, or the network error when there is none, with a retry action that
     * refreshes.
     */
    fun showErrorSnackbar(message: String?) {
        // requireView() throws IllegalStateException if this is called while the fragment has no
        // view.
        Snackbar.make(requireView(), message ?: getString(R.string.error_network), Snackbar.LENGTH_LONG)
            .setAction(R.string.retry) { onRefresh() }
            .show()
    }
}
