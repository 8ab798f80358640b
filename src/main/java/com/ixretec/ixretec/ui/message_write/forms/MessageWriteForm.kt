/*
 * Connects the base composer to ButterKnife-bound forms. Binding happens after the base view setup
 * and is undone after the base teardown. Validation is handed to validateForm, and applying the
 * form runs the base step first and then saveToEvent.
 */
package com.ixretec.ixretec.ui.message_write.forms

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.SummaryLineBinding
import butterknife.ButterKnife
import butterknife.Unbinder
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.mobsandgeeks.saripaar.Validator

/**
 * A composer form whose fields are also bound with ButterKnife: the form's values are written into
 * the message ([event]) by [saveToEvent] once [validateForm] has reported success to the listener.
 */
abstract class MessageWriteForm<V : ViewBinding>(layoutId: Int) : MessageWriteFragment<V>(layoutId) {

    abstract val summaryLineBinding: SummaryLineBinding

    /**
     * Subclasses provide summaryLineBinding; the base class reads it as summaryBinding.
     */
    override val summaryBinding: SummaryLineBinding
        get() = summaryLineBinding

    /**
     * The form's binding; only valid while its view exists.
     */
    @get:JvmName("getFormBinding")
    protected val binding: V
        get() = getBinding()

    /**
     * The message being written.
     */
    protected val event: Message
        get() = message

    private var unbinder: Unbinder? = null

    /**
     * Writes the form's values into the message.
     */
    protected open fun saveToEvent() {
    }

    /**
     * Checks the form and reports success to the listener.
     */
    protected abstract fun validateForm(listener: Validator.ValidationListener)

    override fun applyFormToMessage() {
        // The base step runs first, so where both write the same field of the message,
        // saveToEvent's value is the one kept.
        super.applyFormToMessage()
        saveToEvent()
    }

    override fun registerValidationListener(listener: Validator.ValidationListener) = validateForm(listener)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // After super, so the view and the base setup exist before the fields are bound.
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled after unbinding, so a second onDestroyView without a new bind skips unbind, which
        // throws when called twice on a binding such as EventWrite_ViewBinding.
        unbinder?.unbind()
        unbinder = null
    }
}
