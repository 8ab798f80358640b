// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// a rule given as a matcher with a description (app/validation/SpinnerSelectionRule).
package rules

import com.afollestad.vvalidator.assertion.Assertion

abstract class ViewRule<V, A> : Assertion<V, A>() {
    /** Says what the rule wants; the text shown when no message resource was set. */
    abstract fun describe(): String

    abstract fun matches(view: V): Boolean

    final override fun isValid(view: V): Boolean = matches(view)

    final override fun defaultMessage(): String? = describe()
}
