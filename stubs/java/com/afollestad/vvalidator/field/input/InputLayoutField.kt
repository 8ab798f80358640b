// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// a form field on a TextInputLayout, with the rules the screens' form builders call.
package com.afollestad.vvalidator.field.input

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.afollestad.vvalidator.assertion.Assertion
import com.afollestad.vvalidator.field.FieldError
import com.afollestad.vvalidator.field.FieldValue
import com.afollestad.vvalidator.field.FormField
import com.afollestad.vvalidator.field.TextFieldValue
import com.google.android.material.textfield.TextInputLayout
import forms.ContextResources

/** The field's text is the text of the layout's edit text ("" without one). Errors show on the layout. */
class InputLayoutField(container: ContextResources, view: TextInputLayout, name: String?) :
    FormField<InputLayoutField, TextInputLayout, CharSequence>(container, view, name) {

    private var builderRules: (InputLayoutField.() -> Unit)? = null

    /** Keeps [builder] to add its rules when the field is first validated. */
    fun setBuilderRules(builder: InputLayoutField.() -> Unit) {
        builderRules = builder
    }

    override fun beforeValidate() {
        builderRules?.let {
            builderRules = null
            it()
        }
    }

    override fun createAnswer(type: Int, name: String): FieldValue<CharSequence> =
        TextFieldValue(type, name, text(view))

    override fun attachListeners(type: Int) {
        view.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = notifyChanged()
        })
    }

    override fun renderErrors(view: TextInputLayout, errors: List<FieldError>) {
        view.error = errors.firstOrNull()?.description
    }

    /** The text must not be empty. */
    fun required(): NotEmptyRule = addRule(NotEmptyRule())

    /** Same as [required]. */
    fun notEmpty(): NotEmptyRule = required()

    fun password(): PasswordRule = addRule(PasswordRule())

    fun length(): LengthRule = addRule(LengthRule())

    fun email(): EmailRule = addRule(EmailRule())

    fun url(): UrlRule = addRule(UrlRule())

    /** The rules added by [builder] apply only once the field holds text. */
    fun isEmptyOr(builder: InputLayoutField.() -> Unit) =
        conditional({ text(view).isNotEmpty() }, { builder() })

    abstract class TextRule<A> : Assertion<TextInputLayout, A>() {
        final override fun isValid(view: TextInputLayout) = isValidText(text(view))
        abstract fun isValidText(text: String): Boolean
    }

    class NotEmptyRule : TextRule<NotEmptyRule>() {
        override fun isValidText(text: String) = text.isNotEmpty()
        override fun defaultMessage() = "Cannot be empty"
    }

    /** At least [minLength] characters (0 until set). */
    class PasswordRule : TextRule<PasswordRule>() {
        private var minLength = 0
        fun minLength(length: Int): PasswordRule {
            minLength = length
            return this
        }

        override fun isValidText(text: String) = text.length >= minLength
        override fun defaultMessage() = "Must be at least $minLength characters"
    }

    /** Bounds on the number of characters; each is off until set. */
    class LengthRule : TextRule<LengthRule>() {
        private var min: Int? = null
        private var max: Int? = null

        fun min(length: Int): LengthRule {
            min = length
            return this
        }

        fun max(length: Int): LengthRule {
            max = length
            return this
        }

        /** Same as [min]. */
        fun atLeast(length: Int): LengthRule = min(length)

        /** Same as [max]. */
        fun atMost(length: Int): LengthRule = max(length)

        override fun isValidText(text: String) =
            min?.let { text.length >= it } != false && max?.let { text.length <= it } != false

        override fun defaultMessage() = when {
            min != null && max != null -> "Length must be between $min and $max"
            min != null -> "Length must be at least $min"
            else -> "Length must be at most $max"
        }
    }

    class EmailRule : TextRule<EmailRule>() {
        override fun isValidText(text: String) = Patterns.EMAIL_ADDRESS.matcher(text).matches()
        override fun defaultMessage() = "Must be a valid email address"
    }

    class UrlRule : TextRule<UrlRule>() {
        override fun isValidText(text: String) = Patterns.WEB_URL.matcher(text).matches()
        override fun defaultMessage() = "Must be a valid URL"
    }

    private companion object {
        fun text(view: TextInputLayout): String = view.editText?.text?.toString() ?: ""
    }
}
