// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// a rule whose message is given by errorMessage() (form/PasswordMatchRule, form/RequiredRule).
package rules

import com.afollestad.vvalidator.assertion.Assertion

abstract class ValidationRule<V, A> : Assertion<V, A>() {
    /** The text shown when no message resource was set. */
    abstract fun errorMessage(): String

    final override fun defaultMessage(): String? = errorMessage()
}
