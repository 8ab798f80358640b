/*
 * Lets callers run an action after the latest submitted list has been committed. submitList marks
 * an update as pending, and both the commit callback and onCurrentListChanged clear that mark and
 * run the stored action once.
 */
package app.contacts

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.utils.ContentComparable

abstract class DiffListAdapter<Type : ContentComparable, VH : RecyclerView.ViewHolder>(context: Context) : BaseContentAdapter<Type, VH>(context) {


    /**
     * Holds only one deferred action; a second submitThen while an update is pending replaces the
     * first.
     */
    private var pendingCallback: (() -> Unit)? = null
    private var pendingUpdate = false

    private val commitCallback: () -> Unit = {
        pendingUpdate = false
        pendingCallback?.invoke()
        pendingCallback = null
    }


    /**
     * commitCallback also runs here, so the pending action fires on whichever signal arrives
     * first; pendingCallback is then null, so the second call only clears the flag again.
     */
    override fun onCurrentListChanged(previousList: MutableList<Type>, currentList: MutableList<Type>) {
        super.onCurrentListChanged(previousList, currentList)
        commitCallback()
    }

    override fun submitList(list: MutableList<Type>?) {
        pendingUpdate = true
        super.submitList(list, commitCallback)
    }

    /**
     * Runs the action now when no submission is waiting, otherwise after the commit.
     */
    fun submitThen(action: () -> Unit) {
        if (!pendingUpdate) action() else pendingCallback = action

    }
}
