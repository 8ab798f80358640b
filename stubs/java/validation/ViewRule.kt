// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// a rule whose message is given by getErrorMessage (form/CheckedRequiredRule,
// form/DateNotInPastRule).
package validation

import com.afollestad.vvalidator.assertion.Assertion

abstract class ViewRule<V, A> : Assertion<V, A>() {
    /** The text shown when no message resource was set. */
    open fun getErrorMessage(): String? = null

    final override fun defaultMessage(): String? = getErrorMessage()
}
