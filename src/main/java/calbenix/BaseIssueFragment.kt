/*
 * Gives the status sheet one observer for the result of the change and has it build view models
 * with the hosting activity's factory, so it must be attached first.
 */
package calbenix

import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

/**
 * Base of [EditStatusDialogFragment], the sheet that changes an issue's status.
 */
abstract class BaseIssueFragment : IssueActionSheet() {

    /**
     * Told about the status change.
     */
    fun setStatusListener(listener: ResourceObserver<Resource<*>>) {
        // A later call replaces the observer set before.
        resultObserver = listener
    }

    /** The sheet's view model comes from the activity's (Hilt's) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
