/*
 * Exposes a RecyclerView of selectable items as a validated form field. Its answer is the first
 * checked item, and rules are added through requiredRule or selectionRule. Errors are not drawn on
 * the list.
 */
package form

import app.contacts.BaseContentAdapter as BaseAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.ui.common.Selectable
import fields.Answer
import fields.BaseInput
import fields.TextAnswer
import fields.ValidationError2
import forms.ContextResources

class SelectableListInput(container: ContextResources, view: RecyclerView, id: String?) :
    BaseInput<SelectableListInput, RecyclerView, CharSequence>(container, view, id) {

    /**
     * Returns null when nothing is checked or the checked item is not a CharSequence, so only the
     * first checked item is ever reported.
     */
    override fun createAnswer(type: Int, name: String): Answer<CharSequence>? {
        val item = (view.adapter as BaseAdapter<*, *>)
            .currentList
            .firstOrNull { it is Selectable && it.isChecked == true } as? CharSequence
        if (item != null) {
            return TextAnswer(type, name, item)
        }
        return null
    }

    init {
        // This renderer ignores the errors it gets, so failed rules show nothing on the list.
        setErrorRenderer(ErrorsRenderer)
    }

    fun requiredRule() = addRule(RequiredRule())

    fun selectionRule(): CheckedRequiredRule {
        return addRule(CheckedRequiredRule())
    }

    override fun attachListeners(type: Int) {

    }

    private object ErrorsRenderer : (RecyclerView, List<ValidationError2>) -> Unit {
        override fun invoke(myView: RecyclerView, errors: List<ValidationError2>) {
        }
    }
}
