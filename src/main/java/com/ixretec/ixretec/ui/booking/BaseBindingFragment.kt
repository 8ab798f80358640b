/*
 * Keeps the binding that getViewDataBinding creates for the life of the view, and registers the
 * subclass as the pull-to-refresh listener once the view exists.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/**
 * A booking list screen with a view binding and pull to refresh: the view comes from
 * [getViewDataBinding], and a pull calls onRefresh.
 */
abstract class BaseBindingFragment<B : ViewBinding>(contentLayoutId: Int) : Fragment(contentLayoutId),
    SwipeRefreshLayout.OnRefreshListener {

    private var _binding: B? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val binding: B
        get() = _binding!!

    abstract fun getViewDataBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return getViewDataBinding(inflater, container).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after onCreateView has set the binding, so getSwipeRefreshLayout may read it.
        getSwipeRefreshLayout().setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the fragment, which can outlive its view, keeps no reference to the
        // destroyed views.
        _binding = null
    }
}
