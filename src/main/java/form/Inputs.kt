/*
 * Extension helpers that attach password, date and selectable-list checks to the validation
 * builders.
 */
package form

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import forms.AttachedChecks
import inputlayout.InputLayoutRules
import app.validation2.FormValidator
import java.util.Calendar

fun InputLayoutRules.addPasswordMatch(view: TextInputLayout) =
    addRule(PasswordMatchRule().matchWith(view))

/**
 * The rule builds its date with dateCreator from the two field texts.
 */
fun InputLayoutRules.addDateTimeRule(
    timeField: TextInputLayout,
    dateCreator: (String, String) -> Calendar
) = addRule(DateNotInPastRule().set(timeField).setDateCreator(dateCreator))

/**
 * Builds the list input against the validator's container, lets the caller add rules in builder,
 * then registers it.
 */
inline fun FormValidator.addRecyclerInput(
    view: RecyclerView,
    id: String? = null,
    builder: SelectableListInput.() -> Unit
) {
    // requireAttached is applied to the container before the input is built, so this should run
    // once the container is attached.
    val input = SelectableListInput(AttachedChecks.requireAttached(getContainer()), view, id)
    builder(input)
    addField(input)
}
