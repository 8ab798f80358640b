/*
 * Fragment base that holds the ViewBinding from inflateBinding() between onCreateView and
 * onDestroyView; subclasses provide the binding, the swipe-refresh layout and onRefresh().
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

/**
 * A turnover screen with a view binding made by [inflateBinding] and a swipe-to-refresh layout
 * whose refresh calls [onRefresh]. The binding is held from onCreateView to onDestroyView.
 */
abstract class BindingFragment<T : ViewBinding>(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId), SwipeRefreshLayout.OnRefreshListener {

    private var _binding: T? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    val binding: T get() = _binding!!

    abstract val swipeRefreshLayout: SwipeRefreshLayout

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Assigns the binding before returning its root, so binding is readable as soon as the view
     * exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset after super.onDestroyView(); reading binding afterwards throws
        // NullPointerException.
        _binding = null
    }
}
