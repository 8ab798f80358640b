/*
 * Base of the composer's detail forms, joining a subclass's view binding to MessageWriteFragment.
 * The subclass names its advanced-settings and summary-line bindings, and these are handed up as
 * the parent's bindings. When the parent applies the form, its own step runs first and saveFields
 * runs after it. When it registers a validation listener, the subclass's validateForm receives
 * that listener.
 */
package app.composer

import androidx.viewbinding.ViewBinding
import app.ui.binding.AdvancedSettingsBinding
import app.ui.binding.SummaryLineBinding
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.mobsandgeeks.saripaar.Validator

/**
 * A composer form of the message details: its own fields are written into the message by
 * [saveFields] once [validateForm] has reported success to the listener.
 */
abstract class DetailsFormFragment<V : ViewBinding>(layoutId: Int) : MessageWriteFragment<V>(layoutId) {

    abstract val advancedSettings: AdvancedSettingsBinding

    abstract val summaryLine: SummaryLineBinding

    override val advancedSettingsBinding: AdvancedSettingsBinding
        get() = advancedSettings

    override val summaryBinding: SummaryLineBinding
        get() = summaryLine

    /**
     * The form's binding; only valid while its view exists.
     */
    @get:JvmName("getFormBinding")
    protected val binding: V
        get() = getBinding()

    /**
     * Writes the form's fields into the message.
     */
    protected open fun saveFields() {
    }

    /**
     * Checks the form and reports success to the listener.
     */
    protected abstract fun validateForm(validationListener: Validator.ValidationListener)

    override fun applyFormToMessage() {
        // super runs before saveFields, so whatever saveFields writes onto the message is applied
        // after the parent's step.
        super.applyFormToMessage()
        saveFields()
    }

    override fun registerValidationListener(listener: Validator.ValidationListener) = validateForm(listener)
}
