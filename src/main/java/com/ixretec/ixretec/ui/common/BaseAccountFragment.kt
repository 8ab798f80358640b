/*
 * Base fragment that owns a view binding for the life of its view and handles errors from Resource
 * results, using refresh as the retry path. Subclasses build the binding and supply the
 * SwipeRefreshLayout. They also implement onRefresh, which is called from a pull, from the
 * snackbar retry and after a company switch succeeds. A forbidden error opens a dialog: either a
 * list of companies the user may switch to, or a plain message. Any other error shows a snackbar.
 */
package com.ixretec.ixretec.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.contacts.ProfileAdapter
import app.contacts.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.main.AccountViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

abstract class BaseAccountFragment<V : ViewBinding>(layoutRes: Int) : Fragment(layoutRes), SwipeRefreshLayout.OnRefreshListener {

    /**
     * activityViewModels shares one AccountViewModel with the host activity and its other
     * fragments.
     */
    private val accountViewModelProvider = activityViewModels<AccountViewModel>()
    private val accountViewModel: AccountViewModel
        get() = accountViewModelProvider.value

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Calling getBinding
     * outside that window throws a NullPointerException.
     */
    private var binding: V? = null
    protected fun getBinding(): V {
        return binding!!
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): V

    @Suppress("UNUSED_PARAMETER")
    private fun onRetryClicked(view: View) {
        onRefresh()
    }

    /**
     * SERVER_ERROR gets the server message. Every other type, including null, gets the network
     * message. No snackbar is shown when the view is already gone.
     */
    fun showFetchError(type: Resource.ErrorType?) {
        val msg = if (type == Resource.ErrorType.SERVER_ERROR) R.string.snackbar_server_error else R.string.error_network
        view?.let {
            Snackbar.make(it, msg, Snackbar.LENGTH_LONG)
                .setAction("Opnieuw") { v -> onRetryClicked(v) }
                .show()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(dialog: DialogInterface?, which: Int) {
        // Does nothing when the fragment is detached, because activity is then null.
        activity?.onBackPressed()
    }

    fun handleResourceError(resource: Resource<*>) {
        // Expects resource.error to be non-null and throws otherwise.
        val error = resource.error!!
        when(error.errorType) {
            Resource.ErrorType.FORBIDDEN -> {
                // The dialog cannot be cancelled, so the user must press back or switch company.
                val dialog: AlertDialog = MaterialAlertDialogBuilder(requireContext()).setCancelable(false).setPositiveButton(R.string.back) { dialogInterface, which -> onBackClicked(dialogInterface, which)}.create()
                val message: String
                val errorBody = error.errorBody

                // The company picker is used only when the error body lists at least one allowed
                // company.
                if (errorBody != null && !errorBody.allowedCompanies.isNullOrEmpty()) {
                    val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.simple_company_list, null)
                    val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)
                    val listener = object : ProfileItemClickListener {
                        override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                            // Each tap starts a new switch request with its own observer on
                            // viewLifecycleOwner, so repeated taps stack observers.
                            accountViewModel.switchCompany(item.id).observe(viewLifecycleOwner) { handleResource(progressBar, dialog, it) }
                        }

                        private fun handleResource(progressBar: ProgressBar, dialog: AlertDialog, resource: Resource<*>?) {
                            // The progress bar shows only while loading. On success the dialog
                            // closes and the data is refreshed. On error the dialog stays open
                            // with the progress bar hidden.
                            if (resource!!.status === Resource.Status.LOADING) {
                                progressBar.visibility = View.VISIBLE
                            } else {
                                progressBar.visibility = View.GONE
                            }
                            if (resource.status === Resource.Status.SUCCESS) {
                                dialog.dismiss()
                                onRefresh()
                            }
                        }
                    }
                    val adapter = ProfileAdapter(requireContext(), listener)
                    val progressTextView = dialogView.findViewById<TextView>(R.id.description)
                    progressBar.visibility = View.GONE
                    progressTextView.setText(R.string.switch_company_explain)
                    dialogView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                    val items: MutableList<ProfileListItem> = ArrayList()
                    for (company in errorBody.allowedCompanies!!) {
                        items.add(ProfileListItem.fromCompany(company))
                    }
                    adapter.setItems(items)
                    // The view and title are set on the already created dialog, before show is
                    // called below.
                    dialog.setView(dialogView)
                    dialog.setTitle(R.string.switch_company)
                } else {
                    message = getString(R.string.forbidden_message_error)
                    dialog.setMessage(message)
                }
                dialog.show()
            }
            else -> showFetchError(error.errorType)
        }
    }

    protected abstract val swipeRefresh: SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built with container as the parent and stored until onDestroyView clears
        // it.
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // swipeRefresh must be resolvable by now, since this fragment registers itself as its
        // refresh listener.
        swipeRefresh.setOnRefreshListener(this)
    }

}
