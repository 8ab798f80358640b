/*
 * Lists one directory's folders and files from DirectoryViewModel and acts on taps. onCreate
 * starts the load once per fragment with the company id and a DirectoryQuery built from the
 * arguments. The view observes account, items and the directory's status, and that status drives
 * the refresh spinner, the error snackbar and the empty state. A tapped file is downloaded through
 * LocationHelper and opened; a tapped directory replaces this fragment in its container with a new
 * one for that directory.
 */
package directory

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contacts.FileListAdapter
import app.ui.binding.FragmentSectionFilesBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.files.DirectoryViewModel
import download.FileDownloadCallback
import files.FileSelectListener
import models.DirectoryQuery
import upload.LocationHelper

/**
 * The files and directories of one directory of a company. A directory opens in a new
 * DirectoryFragment in the same container, on the back stack; a file is downloaded and handed to
 * a viewer.
 */
open class DirectoryFragment : Fragment(R.layout.fragment_section_files), FileSelectListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Scoped to this fragment, so each directory level keeps its own listing, but built by the
     * activity's factory.
     */
    private val viewModel: DirectoryViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Set only while the view exists and null after onDestroyView, so callbacks that arrive later
     * skip it.
     */
    private var binding: FragmentSectionFilesBinding? = null

    private lateinit var adapter: FileListAdapter

    /**
     * The company whose files are shown.
     */
    protected open val company: Company
        get() = requireArguments().getSerializable(ARG_COMPANY) as Company

    protected open val accountId: String?
        get() = requireArguments().getString(ARG_ACCOUNT_ID)

    /**
     * The default pairs the account id with the departmentId argument, which is the id of the
     * directory shown; subclasses may build another query.
     */
    protected open fun createQuery() = DirectoryQuery(accountId, requireArguments().getString(ARG_DEPARTMENT_ID))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate and not in onViewCreated, so coming back from the back stack rebuilds
        // the view without loading again.
        viewModel.load(company.id, createQuery())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSectionFilesBinding.bind(view)
        this.binding = binding
        adapter = FileListAdapter(requireContext(), this)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        viewModel.account.observe(viewLifecycleOwner) { adapter.setAccount(it) }
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            // Either observer may be the one that completes the state, so both check it again.
            showEmptyState(view)
        }
        viewModel.directory.observe(viewLifecycleOwner) { resource ->
            binding.swipeRefreshLayout.isRefreshing = resource.status == Resource.Status.LOADING
            // An error shows the snackbar and leaves the items already shown in place.
            if (resource.status == Resource.Status.ERROR) {
                showSnackbar(R.string.error_network)
            }
            showEmptyState(view)
        }
    }

    /** A loaded folder without folders or files says so. */
    private fun showEmptyState(view: View) {
        // Until the directory reports SUCCESS an empty list only means not loaded yet, so the
        // empty state stays hidden while loading and after an error.
        val loaded = viewModel.directory.value?.status == Resource.Status.SUCCESS
        view.findViewById<View>(R.id.empty_state).visibility =
            if (loaded && viewModel.items.value.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onRefresh() {
        viewModel.reload()
    }

    override fun onFileSelected(file: File) {
        // The download can finish after the view is gone; showSnackbar then does nothing, because
        // binding is null.
        val locationHelper = LocationHelper(requireContext())
        locationHelper.download(file, object : FileDownloadCallback {
            override fun onFileReady(filePath: String) {
                try {
                    locationHelper.openFile(filePath, file)
                } catch (e: ActivityNotFoundException) {
                    showSnackbar(R.string.snackbar_open_file_receiver_error)
                }
            }

            override fun onError(e: Exception) {
                showSnackbar(R.string.snackbar_open_file_error)
            }
        })
    }

    override fun onDirectorySelected(directory: Directory) {
        // The parent of this fragment's root view is the container the fragment was added to, so
        // the next level takes the same place, and the back stack entry lets Back return to this
        // level.
        val container = (requireView().parent as View).id
        parentFragmentManager.beginTransaction()
            .replace(container, newInstance(company, accountId, directory.id))
            .addToBackStack(null)
            .commit()
    }

    private fun showSnackbar(message: Int) {
        binding?.let { Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show() }
    }

    companion object {
        private const val ARG_COMPANY = "company"
        private const val ARG_ACCOUNT_ID = "accountId"
        private const val ARG_DEPARTMENT_ID = "departmentId"

        /**
         * Company travels as a Serializable and is read back by the company getter. This always
         * builds the base class, so the next level keeps only the company, account and directory
         * ids passed in here.
         */
        @JvmStatic
        fun newInstance(company: Company, accountId: String?, departmentId: String?) = DirectoryFragment().apply {
            arguments = bundleOf(
                ARG_COMPANY to company,
                ARG_ACCOUNT_ID to accountId,
                ARG_DEPARTMENT_ID to departmentId
            )
        }
    }
}
