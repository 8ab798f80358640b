/*
 * Lets the assignee sheet take one observer for the save result and has it build view models with
 * the hosting activity's factory, which needs the sheet attached first.
 */
package calbenix

import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

/**
 * Base of [CalbeNixDialog], the sheet that edits an issue's assignees.
 */
abstract class AssigneeEditBase : IssueActionSheet() {

    /**
     * Told about the save of the assignees.
     */
    fun setAssigneeListener(listener: ResourceObserver<Resource<*>>) {
        // Replaces any earlier observer; only one is held.
        resultObserver = listener
    }

    /** The sheet's view model comes from the activity's (Hilt's) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
