/*
 * Wraps a Spinner as a validated form field whose answer is the selected position.
 */
package form.spinner

import android.annotation.SuppressLint
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import fields.Answer
import fields.BaseInput
import fields.IntAnswer
import forms.ContextResources
import app.validation.SpinnerSelectionRule

class SpinnerInput(container: ContextResources, view: Spinner, id: String?) :
    BaseInput<SpinnerInput, Spinner, Int>(container, view, id) {

    override fun createAnswer(type: Int, name: String): Answer<Int>? {
        // Spinner reports -1 when nothing is selected.
        return IntAnswer(type, name, view.selectedItemPosition)
    }

    override fun attachListeners(type: Int) {
        // Replaces any earlier selection listener. Every item selection notifies the form, while
        // clearing the selection does not.
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            @SuppressLint("CheckResult")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                this@SpinnerInput.notifyChanged()
            }

        }
    }

    /**
     * Adds a selection check and returns it for further setup.
     */
    fun selectionRule(): SpinnerSelectionRule {
        return addRule(SpinnerSelectionRule())
    }
}
