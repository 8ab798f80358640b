/*
 * Holds a view binding made by createBinding from onCreateView until onDestroyView, and gives
 * subclasses a hook to release whatever refers to the views first.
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
 * A booking screen built from a view binding: [binding] is valid between onCreateView and
 * onDestroyView, where [clearBinding] runs before it is dropped.
 */
abstract class BindingFragment<B : ViewBinding>(contentLayoutId: Int) : Fragment(contentLayoutId) {

    private var _binding: B? = null

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView.
     */
    protected val binding: B
        get() = _binding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout

    open fun clearBinding() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBinding(inflater, container).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while _binding is still set, so overrides may read binding to detach adapters or
        // listeners.
        clearBinding()
        _binding = null
    }
}
