/*
 * Holds the form fields that are built against a context-attached container and collects their
 * validation results. Each add helper builds a typed rule field from a view and a builder lambda,
 * then registers it through addField, which attaches the field to this validator. collectResults
 * calls validate on each field in the order the fields were added. clear removes all fields and
 * the container.
 */
package app.validation2

import android.widget.CompoundButton
import android.widget.Spinner
import attached.IContextAttached
import attached.requireAttached
import checkbox.CheckableRules
import com.google.android.material.textfield.TextInputLayout
import form.spinner.SpinnerInput
import textinput.InputLayoutRules
import validation.ValidationField

class FormValidator(validationContainer: IContextAttached) {

    // The container is passed to the fields created by the add methods; [clear] sets it to null
    private var container: IContextAttached? = validationContainer

    /**
     * refresh passes stepIndex to the fields only while dirty is true.
     */
    private var stepIndex: Int = -1

    private var dirty: Boolean = false

    private val fields = mutableListOf<ValidationField<*, *, *>>()

    // A map to store the validation state of each field.
    private var fieldStates: MutableMap<ValidationField<*, *, *>, Boolean>? = null

    fun addField(field: ValidationField<*, *, *>): ValidationField<*, *, *> {
        // The field is attached before it is stored, so it is already tied to this validator when
        // the first validation runs.
        field.attach(this)
        fields.add(field)
        return field
    }

    fun addCheckBox(
        view: CompoundButton,
        name: String? = null,
        builder: (CheckableRules.() -> Unit),
    ): ValidationField<*, *, *> {
        // Any add helper called after clear passes a null container to requireAttached.
        val checkboxValidationField = CheckableRules(container.requireAttached(), view, name)
        checkboxValidationField.builder()
        return addField(checkboxValidationField)
    }

    fun addTextInput(
        view: TextInputLayout,
        name: String? = null,
        builderRules: Boolean = false,
        builder: (InputLayoutRules.() -> Unit),
    ): ValidationField<*, *, *> {
        val inputLayoutRules = InputLayoutRules(container.requireAttached(), view, name)
        if (builderRules) {
            // Builder rules are handed to the field instead of being applied now
            inputLayoutRules.setBuilderRules(builder)
        } else {
            // Normal rules are applied during form building
            inputLayoutRules.builder()
        }
        return addField(inputLayoutRules)
    }

    fun addSpinner(
        view: Spinner,
        name: String? = null,
        builder: (SpinnerInput.() -> Unit),
    ): ValidationField<*, *, *> {
        val spinnerInput = SpinnerInput(container.requireAttached(), view, name)
        spinnerInput.builder()
        return addField(spinnerInput)
    }

    fun clear() {
        fields.clear()
        container = null
    }

    /*** Returns the validation container, null after [clear]*/
    fun getContainer(): IContextAttached? {
        return container
    }

    fun setFieldValid(field: ValidationField<*, *, *>, valid: Boolean) {
        fieldStates?.put(field, valid)
    }

    /**
     * Returns this so a call such as collectResults can be chained on.
     */
    fun refresh(): FormValidator {
        if (dirty) {
            fields.forEach { it.updateStep(stepIndex) }
        }
        return this
    }

    fun collectResults(strict: Boolean = false): ValidationResults {
        val allResults = ValidationResults()
        // The strict flag is passed to every field, and the results from all fields go into one
        // accumulator in the order the fields were added.
        fields.forEach { allResults.add(it.validate(strict)) }
        return allResults
    }
}
