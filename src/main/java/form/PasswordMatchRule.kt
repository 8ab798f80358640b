/*
 * Checks that a confirmation field holds the same text as a linked password field.
 */
package form

import com.google.android.material.textfield.TextInputLayout
import rules.ValidationRule

class PasswordMatchRule : ValidationRule<TextInputLayout, PasswordMatchRule>() {

    private var passwordField: TextInputLayout? = null

    fun matchWith(view: TextInputLayout): PasswordMatchRule {
        passwordField = view
        return this
    }

    /**
     * Both sides go through string templates, so a missing field or edit text compares as the text
     * "null".
     */
    override fun isValid(view: TextInputLayout) =
        "${passwordField?.editText?.text}" == "${view.editText?.text}"

    override fun errorMessage(): String {
        return "Password does not match."
    }
}
