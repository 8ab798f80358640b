/*
 * Requires every entry of a selectable list to be checked.
 */
package form

import app.contacts.BaseContentAdapter as BaseAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.ui.common.Selectable
import rules.ValidationRule
import app.ui.community.AdditionalTermsAdapter

class RequiredRule : ValidationRule<RecyclerView, CheckedRequiredRule>() {
    override fun isValid(view: RecyclerView): Boolean {
        // For the terms adapter, valid when the selected slug count equals the terms count.
        return if (view.adapter is AdditionalTermsAdapter) {
            val checked = (view.adapter as AdditionalTermsAdapter).termsCount()
            checked == (view.adapter as AdditionalTermsAdapter).getSelectedSlugs().size
        } else {
            (view.adapter as BaseAdapter<*, *>)
                .currentList.all { it is Selectable && it.isChecked == true }
        }
    }

    override fun errorMessage(): String {
        return "This field is required"
    }
}
