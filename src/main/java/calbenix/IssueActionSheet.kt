/*
 * Base bottom sheet for actions on a single issue. It reads the issue id from its arguments in
 * onCreate, hands it to a fragment-scoped view model once the view exists, and then observes the
 * issue with itself as the observer. onChanged does nothing here, and subclasses may override it
 * to react to issue updates.
 */
package calbenix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.issuereporting.actions.IssueActionViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class IssueActionSheet : BottomSheetDialogFragment(), Observer<Resource<IssueV2>> {
    protected val issueViewModel: IssueActionViewModel by viewModels()
    lateinit var issueId: String
    var resultObserver: ResourceObserver<Resource<*>>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the arguments bundle and the "issueId" string must be present, or the non-null
        // assertions throw when the sheet is created.
        issueId = arguments!!.getString("issueId")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is given to the view model before the issue is observed.
        issueViewModel.setIssueId(issueId)
        this.issueViewModel.issue.observe(viewLifecycleOwner,this)
    }

    override fun onChanged(t: Resource<IssueV2>) {

    }



}
