package calbenix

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
        resultObserver = listener
    }
}
