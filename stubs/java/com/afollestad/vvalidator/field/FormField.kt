// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// a field of a form (app/validation2/FormValidator), written from its callers and subclasses
// (form/SelectableListInput, form/spinner/SpinnerInput, the form builders of the screens).
package com.afollestad.vvalidator.field

import android.view.View
import app.validation2.ConditionStack
import app.validation2.allTrue
import com.afollestad.vvalidator.assertion.Assertion
import forms.ContextResources

/**
 * A view with the rules it must pass. [validate] checks the rules, shows the errors through the
 * error renderer (by default the field's own way, see [renderErrors]), tells the error listeners
 * and returns the result with the field's value.
 *
 * @param F the field's own type
 * @param V the view's type
 * @param T the type of the field's value
 * @param name the field's name; null names it after its view's id
 */
abstract class FormField<F, V : View, T>(
    protected val container: ContextResources,
    val view: V,
    name: String?
) {
    val name: String = name ?: container.resourceNameOf(view.id)

    private val rules = mutableListOf<Assertion<V, *>>()
    private val conditions = ConditionStack()
    private var errorRenderer: ((V, List<FieldError>) -> Unit)? = null
    private val errorListeners = mutableListOf<(V, List<FieldError>) -> Unit>()

    /**
     * Called by the form (app/validation2/FormValidator) the field is added to; the field needs
     * nothing from it.
     */
    fun attach(form: Any) {
    }

    /** The value the field holds, or null when it holds none. */
    abstract fun createAnswer(type: Int, name: String): FieldValue<T>?

    /** Makes changes of the view validate the field again (see [notifyChanged]). */
    abstract fun attachListeners(type: Int)

    /** Called by the form when it refreshes, with its step. */
    fun updateStep(step: Int) {
        attachListeners(step)
    }

    /** The view's value changed: validates the field again, which shows or clears its errors. */
    fun notifyChanged() {
        validate()
    }

    fun <R : Assertion<V, *>> addRule(rule: R): R {
        rule.conditions = conditions.getConditions()
        rules.add(rule)
        return rule
    }

    /** Rules added by [builder] are checked only while [condition] holds. */
    fun conditional(condition: () -> Boolean, builder: () -> Unit) {
        conditions.push(condition)
        builder()
        conditions.pop()
    }

    /** Replaces how the errors are shown. */
    fun setErrorRenderer(renderer: (V, List<FieldError>) -> Unit) {
        errorRenderer = renderer
    }

    /** Adds a listener told of the errors (an empty list when the field passed) at each check. */
    fun addErrorListener(listener: (V, List<FieldError>) -> Unit) {
        errorListeners.add(listener)
    }

    /** Same as [addErrorListener]. */
    fun setErrorHandler(listener: (V, List<FieldError>) -> Unit) = addErrorListener(listener)

    /** Same as [addErrorListener]. */
    fun onError(listener: (V, List<FieldError>) -> Unit) = addErrorListener(listener)

    /** Shows the errors on the view; the default shows nothing. */
    protected open fun renderErrors(view: V, errors: List<FieldError>) {
    }

    /** Lets a subclass add rules just before they are checked. */
    protected open fun beforeValidate() {
    }

    /**
     * Checks every rule whose conditions hold, in the order they were added.
     *
     * @param strict accepted from the form; rules are checked the same way either way
     */
    fun validate(strict: Boolean = false): FieldResult<T> {
        beforeValidate()
        val errors = rules
            .filter { allTrue(it.conditions) && !it.isValid(view) }
            .map { FieldError(it.messageText(container), it.messageRes) }
        val renderer = errorRenderer
        if (renderer != null) renderer(view, errors) else renderErrors(view, errors)
        errorListeners.forEach { it(view, errors) }
        return FieldResult(errors, createAnswer(view.id, name), name)
    }
}
