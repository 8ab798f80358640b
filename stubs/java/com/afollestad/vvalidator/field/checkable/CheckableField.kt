// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// a form field on a check box or switch.
package com.afollestad.vvalidator.field.checkable

import android.widget.CompoundButton
import com.afollestad.vvalidator.assertion.Assertion
import com.afollestad.vvalidator.field.BooleanFieldValue
import com.afollestad.vvalidator.field.FieldError
import com.afollestad.vvalidator.field.FieldValue
import com.afollestad.vvalidator.field.FormField
import forms.ContextResources

/** The field's value is whether the view is checked. Errors show on the view. */
class CheckableField(container: ContextResources, view: CompoundButton, name: String?) :
    FormField<CheckableField, CompoundButton, Boolean>(container, view, name) {

    override fun createAnswer(type: Int, name: String): FieldValue<Boolean> =
        BooleanFieldValue(type, name, view.isChecked)

    override fun attachListeners(type: Int) {
        view.setOnCheckedChangeListener { _, _ -> notifyChanged() }
    }

    override fun renderErrors(view: CompoundButton, errors: List<FieldError>) {
        view.error = errors.firstOrNull()?.description
    }

    /** The view must be checked. */
    fun required(): CheckedRule = addRule(CheckedRule())

    class CheckedRule : Assertion<CompoundButton, CheckedRule>() {
        override fun isValid(view: CompoundButton) = view.isChecked
        override fun defaultMessage() = "Must be checked"
    }
}
