package form

import androidx.recyclerview.widget.RecyclerView
import app.validation2.FormValidator

/**
 * Adds a list of which one item is chosen (a radio group) to the form; its rules (selectionRule)
 * look at the checked items of the list's adapter.
 */
fun FormValidator.recyclerRadioGroup(
    view: RecyclerView,
    id: String? = null,
    builder: SelectableListInput.() -> Unit
) = addRecyclerInput(view, id, builder)
