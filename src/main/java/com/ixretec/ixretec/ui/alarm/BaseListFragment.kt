/*
 * Runs the view lifecycle of a swipe-to-refresh list. onCreateView stores the subclass's binding,
 * and onViewCreated connects the subclass's RecyclerView to the shared adapter and registers this
 * fragment as the refresh listener. onDestroyView drops the binding. onShowReply comes from
 * ChannelListListener. onLoading, onSuccess and onError are hooks for a Resource result, and only
 * onError does anything by default.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.ixretec.ixretec.mvp.Resource

/**
 * A list of alarm chats: the binding from [inflateBinding], the adapter from [createAdapter] and
 * the data given to [showChannels]. Swiping down reloads through [onShowReply]; a failed load
 * shows the network or server error. Its view models come from Hilt's factory.
 */
abstract class BaseListFragment<B : ViewBinding, T>(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId), ChannelListListener, SwipeRefreshLayout.OnRefreshListener {

    private var _binding: B? = null

    /**
     * Uses the host activity's factory, so this getter needs the fragment to be attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    val binding: B get() = _binding!!

    /**
     * Made once, so it keeps its rows when the view is made again.
     */
    val adapter: RecyclerView.Adapter<*> by lazy { createAdapter() }

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): B

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    abstract fun showChannels(channels: T)

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets a fresh layout manager, while the lazily made adapter is reused
        // across views.
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        getRecyclerView().adapter = adapter
        getSwipeRefreshLayout().setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to a destroyed view while the fragment itself
        // lives on, for example on the back stack.
        _binding = null
    }

    override fun onRefresh() = onShowReply()

    open fun onLoading(resource: Resource<T>) {}

    open fun onSuccess(resource: Resource<T>) {}

    open fun onError(resource: Resource<T>) {
        // Only SERVER_ERROR gets the server message. Any other type, or a null error, falls back
        // to the network message.
        val message = when (resource.error?.errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.snackbar_server_error
            else -> R.string.error_network
        }
        // requireView throws if this runs when the fragment has no view.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }
}
