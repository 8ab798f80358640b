package calbenix

import androidx.lifecycle.ViewModelProvider
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

/**
 * Base of [AddFileDialogFragment], the sheet that adds files to an issue.
 */
abstract class BaseUploadFragment : IssueActionSheet() {

    /**
     * Told about the saving of the uploaded files on the issue.
     */
    fun setUploadListener(listener: ResourceObserver<Resource<*>>) {
        resultObserver = listener
    }

    /** The sheet's view model comes from the activity's (Hilt's) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
