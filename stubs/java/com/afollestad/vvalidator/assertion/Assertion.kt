// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// one rule of a form field, written from its callers (the rules in form/ and app/validation, and
// the form builders of the screens).
package com.afollestad.vvalidator.assertion

import androidx.annotation.StringRes
import forms.ContextResources

/**
 * A rule that a field's view must pass. Its message is the string set with [message] (or one of
 * the other names the callers use for it), else the rule's own default text.
 */
abstract class Assertion<V, A> {

    /** The string resource of the message, when one was set. */
    var messageRes: Int? = null
        private set

    /** The conditions in force when the rule was added: it is checked only while all hold. */
    internal var conditions: List<() -> Boolean> = emptyList()

    abstract fun isValid(view: V): Boolean

    /** The text shown when no message resource was set. */
    open fun defaultMessage(): String? = null

    @Suppress("UNCHECKED_CAST")
    fun message(@StringRes res: Int): A {
        messageRes = res
        return this as A
    }

    fun withMessage(@StringRes res: Int): A = message(res)

    fun errorMessage(@StringRes res: Int): A = message(res)

    internal fun messageText(container: ContextResources): String =
        container.stringOf(messageRes) ?: defaultMessage() ?: ""
}
