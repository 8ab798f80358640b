/*
 * Lets the user change the status of the issue held by issueViewModel. While the issue is
 * observed, the list offers every IssueStatus except the current one and CLOSED, and CLOSED is
 * reachable only through the close button. Either choice goes to updateStatus, which observes
 * issueViewModel.updateStatus. That call shows the progress bar while loading, dismisses on
 * success, hides the bar on error, and forwards each state to resultObserver when it is set.
 */
package calbenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.lifecycle.Observer
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.IssueStatusColors
import com.chainelsbv.ixretec.diskuss.R
import androidx.appcompat.view.ContextThemeWrapper
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.view.hide
import app.ui.view.show

class EditStatusDialogFragment : BaseIssueFragment() {

    /**
     * Kept in the same order as the adapter's rows, so the position of a clicked row indexes
     * straight into this list.
     */
    private var statuses: List<IssueStatus> = ArrayList()

    lateinit var adapter: ArrayAdapter<CharSequence>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate, before onViewCreated attaches it to the list view.
        adapter = ArrayAdapter(requireContext(), R.layout.dialog_list_text_item)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.Ixretec_Theme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.dialog_issue_edit_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission rebuilds the choices; a null issue or null data leaves the previous list
        // in place.
        issueViewModel.issue.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                (it.data)?.let { profile ->
                    profile.status.let { status ->
                        statuses = IssueStatus.values().filter { s ->
                            s != status && s != IssueStatus.CLOSED
                        }

                        // If IssueStatus had five values and the issue held one of them other than
                        // CLOSED, three rows would remain here.
                        val list: List<CharSequence> = statuses.map { s ->
                            IssueStatusColors.issueStatusText(requireContext(), s)
                        }

                        // Clearing first makes a new emission replace the rows instead of adding
                        // to them.
                        adapter.clear()
                        adapter.addAll(list)
                    }
                }
            }
        })

        requireView().findViewById<ListView>(ViewIds.statusList).adapter = adapter
        requireView().findViewById<ListView>(ViewIds.statusList).setOnItemClickListener { _, _, position, _ ->
            updateStatus(statuses[position])
        }

        requireView().findViewById<Button>(ViewIds.closeButton).setOnClickListener {
            updateStatus(IssueStatus.CLOSED)
        }
    }

    private fun updateStatus(status: IssueStatus) {
        // Each call starts a new observation on viewLifecycleOwner, so every tap gets its own
        // observer.
        issueViewModel.updateStatus(status).observe(viewLifecycleOwner, object : ResourceObserver<Resource<Void>>() {

            override fun onLoading(resource: Resource<Void>) {
                show(requireView().findViewById(ViewIds.progressBar))
                resultObserver?.onLoading(resource)
            }

            override fun onSuccess(resource: Resource<Void>) {
                // The dismissal starts before resultObserver hears of the success.
                dismiss()
                resultObserver?.onSuccess(resource)
            }

            override fun onError(resource: Resource<Void>) {
                // On error the dialog stays open, so the list and close button can be used for
                // another attempt.
                hide(requireView().findViewById(ViewIds.progressBar))
                resultObserver?.onError(resource)
            }
        })
    }

    companion object {
        fun newInstance(issueId: String): EditStatusDialogFragment {
            val f = EditStatusDialogFragment()

            val args = Bundle()
            // The issue id is stored under the key "issueId"; the code of this class does not read
            // it back.
            args.putString("issueId", issueId)
            f.arguments = args

            return f
        }
    }
}
