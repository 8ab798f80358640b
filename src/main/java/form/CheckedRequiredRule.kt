package form

import app.contacts.BaseContentAdapter as BaseAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.ui.common.Selectable
import validation.ViewRule

class CheckedRequiredRule : ViewRule<RecyclerView, CheckedRequiredRule>() {

    override fun isValid(view: RecyclerView): Boolean {
        // Assumes the adapter is a BaseAdapter; any other adapter or none throws
        // ClassCastException.
        val adapter = view.adapter as BaseAdapter<*, *>
        // Valid only when at least one selectable item in the list is checked.
        return adapter.currentList.any { it is Selectable && it.isChecked == true }
    }

    override fun getErrorMessage(): String? {
        return "This field is required"
    }
}
