/*
 * Bottom-sheet dialog for editing an issue's assignees. It shows a paged list of profiles, keeps
 * the list's marked assignees in step with the view model's selection, and saves that selection on
 * demand. When the issue loads, its current assignees seed the view model's selection, and each
 * new selection is pushed into the adapter before the list is refreshed. Three coroutines, bound
 * to the view lifecycle and active only while started, feed selection changes, paging data and
 * load state to the adapter and the progress bar. Saving reports progress to resultObserver and
 * toggles the save button.
 */
package calbenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ProfileItemListener
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.flow.collectLatest

class CalbeNixDialog : AssigneeEditBase() {
    /**
     * Created in onCreate rather than with the view, so the same adapter instance is reattached
     * each time the view is recreated.
     */
    internal lateinit var adapter: AssigneeListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = requireContext()

        // A tap removes the profile from the selected assignees, and a long press adds it.
        adapter = AssigneeListAdapter(ctx, object : ProfileItemListener {
            override fun onProfileSelected(item: ProfileListItem) {
                issueViewModel.removeAssignee(item)
            }

            override fun onProfileLongPressed(item: ProfileListItem) {
                issueViewModel.addAssignee(item)
            }

            override fun onItemClick(item: ProfileListItem, sharedElement: View) {

            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Wrapping the activity in the app theme makes the layout inflate with that theme,
        // whatever theme the dialog itself carries.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.Ixretec_Theme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.dialog_issue_edit_assignees, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.assigneeList).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(ViewIds.assigneeList).adapter = adapter
        view.findViewById<Button>(ViewIds.saveButton).setOnClickListener(this::onSubmitClicked)

        issueViewModel.issue.observe(viewLifecycleOwner,this::onIssueLoaded)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            issueViewModel.selectedAssignees.collectLatest {
                adapter.setAssignees(it.values.toList())
                // The refresh is posted to the list, so it runs on a later pass of the main loop
                // rather than inside this collection step.
                requireView().findViewById<RecyclerView>(ViewIds.assigneeList).post{
                    adapter.refresh()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            issueViewModel.assigneeResults.collectLatest { adapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest {
                // Only the refresh state drives the bar. It shows while a full reload is in
                // progress and hides on NotLoading or Error, so append or prepend loads never show
                // it.
                if (it.refresh is LoadState.Loading) {
                    requireView().findViewById<LinearProgressIndicator>(ViewIds.progressIndicator).show()
                } else {
                    requireView().findViewById<LinearProgressIndicator>(ViewIds.progressIndicator).hide()
                }
            }
        }
    }



    private fun onSubmitClicked(view: View) {
        // Each click starts a new update with a new observer bound to the view lifecycle. While
        // loading, the bar shows and the save button is disabled. On error, both are restored. On
        // success, neither is touched and only resultObserver is told.
        issueViewModel.updateAssignees().observe(viewLifecycleOwner,object : ResourceObserver<Resource<Void>>(){
            override fun onError(t: Resource<Void>) {
                resultObserver?.onError(t)
                requireView().findViewById<LinearProgressIndicator>(ViewIds.progressIndicator).hide()
                requireView().findViewById<Button>(ViewIds.saveButton).isEnabled = true
            }

            override fun onLoading(t: Resource<Void>) {
                resultObserver?.onLoading(t)
                requireView().findViewById<LinearProgressIndicator>(ViewIds.progressIndicator).show()
                requireView().findViewById<Button>(ViewIds.saveButton).isEnabled = false
            }

            override fun onSuccess(t: Resource<Void>) {
                resultObserver?.onSuccess(t)
            }
        })
    }


    /**
     * A null resource or one without data leaves the selection unchanged, while an issue whose
     * assignees are null clears it.
     */
    private fun onIssueLoaded(r: Resource<IssueV2>?) {
        r?.data?.let {
            issueViewModel.setAssignees(it.assignees ?: emptyList())
        }
    }

    companion object {
        /**
         * The id travels in the fragment arguments under "issueId", so it is kept if the system
         * recreates the fragment.
         */
        fun newInstance(issueId: String) : CalbeNixDialog {
            return CalbeNixDialog().apply {
                arguments = bundleOf("issueId" to issueId)
            }
        }
    }


}
