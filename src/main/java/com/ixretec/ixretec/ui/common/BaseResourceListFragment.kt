/*
 * Provides a base for fragments that show a list in a RecyclerView with pull-to-refresh, driven by
 * Resource values. Subclasses supply the binding, adapter, list and refresh views. onCreateView
 * stores the binding, onViewCreated wires up the adapter and the refresh listener, and
 * resourceObserver passes each Resource to handleResource. That method hands any data to
 * onDataReceived, keeps the refresh spinner in step with the LOADING status, then calls the
 * matching status hook. By default an error shows a snackbar whose retry action calls onRefresh.
 */
package com.ixretec.ixretec.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.contacts.BaseContentAdapter
import com.ixretec.ixretec.mvp.Resource
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar

/**
 * Base fragment that shows a resource-backed list with swipe-to-refresh.
 */
abstract class BaseResourceListFragment<Adapter : RecyclerView.Adapter<*>, V : ViewBinding, DataType>(
        contentLayoutId: Int
) : Fragment(contentLayoutId), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws outside that window
     * while bindingOrNull returns null.
     */
    private var _binding: V? = null
    protected val binding: V get() = _binding!!
    protected val bindingOrNull: V? get() = _binding

    /**
     * Created on first access, so the same adapter instance survives view recreation and is
     * reattached in onViewCreated.
     */
    protected val adapter by lazy { createAdapter() }

    protected val resourceObserver = Observer<Resource<DataType>?> {
        handleResource(it)
    }

    /**
     * Data is delivered before the status is handled, so a LOADING or ERROR resource that still
     * carries data updates the list too; a null resource only stops the spinner.
     */
    private fun handleResource(resource: Resource<DataType>?) {
        if (resource != null && resource.data != null) {
            onDataReceived(resource.data)
            // Adapters of type BaseContentAdapter are left to signal their own changes; any other
            // adapter is refreshed as a whole.
            if(adapter !is BaseContentAdapter<*, *>) {
                adapter.notifyDataSetChanged()
            }
        }
        if (resource?.status == Resource.Status.LOADING) {
            swipeRefreshLayout.isRefreshing = true
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
        if (resource?.status == Resource.Status.ERROR) {
            onError(resource)
        }
        if (resource?.status == Resource.Status.SUCCESS) {
            onSuccess(resource)
        }
        if (resource?.status == Resource.Status.LOADING) {
            onLoading(resource)
        }
    }

    protected abstract val swipeRefreshLayout: SwipeRefreshLayout

    protected abstract val recyclerView: RecyclerView

    protected open fun onLoading(resource: Resource<out DataType>) {

    }

    protected open fun onError(resource: Resource<out DataType>) {
        showErrorSnackbar(resource)
    }

    protected open fun onSuccess(resource: Resource<out DataType>) {

    }

    /**
     * Requires an attached view and activity and a non-null error; SERVER_ERROR picks the server
     * message and every other type picks the network message. The snackbar is anchored above the
     * navigation_tabs view.
     */
    fun showErrorSnackbar(resource: Resource<*>) {
        var message = R.string.error_network
        when (resource.error!!.errorType) {
            Resource.ErrorType.SERVER_ERROR -> message = R.string.snackbar_server_error
            else -> {}
        }
        Snackbar.make(view!!, message, Snackbar.LENGTH_LONG)
            .setAction(R.string.retry) { onRetryClicked(it) }
            .setAnchorView(activity!!.findViewById(R.id.navigation_tabs))
            .show()
    }

    private fun onRetryClicked(view: View) {
        onRefresh()
    }

    protected abstract fun onDataReceived(data: DataType)

    protected abstract fun createAdapter(): Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            createBinding(inflater, container).also { _binding = it }.root

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): V

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        (recyclerView as RecyclerView).layoutManager = layoutManager
        (recyclerView as RecyclerView).adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    open fun showSnackbar(@StringRes title: Int) {
        Snackbar.make(recyclerView, title, Snackbar.LENGTH_SHORT).setAnchorView(activity!!.findViewById(R.id.navigation_tabs)).show()
    }
}
