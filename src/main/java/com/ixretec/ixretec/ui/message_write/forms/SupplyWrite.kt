/*
 * Copies a form's title and content into the shared event and checks that both are filled before
 * reporting success. validateForm runs requireField on both fields before testing either result,
 * so each field gets its error set or cleared in the same pass. The listener hears
 * onValidationSucceeded only when both pass; otherwise it is not called at all.
 */
package com.ixretec.ixretec.ui.message_write.forms

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AdvancedSettingsBinding
import app.ui.binding.CreateNewsBinding
import app.ui.binding.SummaryLineBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.Validator

/**
 * The composer form of a supply message (MsgTypeEnum.DYNAMICSUPPLY): a title and a description.
 */
class SupplyWrite : MessageWriteForm<CreateNewsBinding>(R.layout.create_news) {

    override val advancedSettingsBinding: AdvancedSettingsBinding
        get() = binding.advancedSettings

    override val summaryLineBinding: SummaryLineBinding
        get() = binding.summaryLine

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CreateNewsBinding =
        CreateNewsBinding.inflate(inflater, container, false)

    override fun saveToEvent() {
        // The text is stored as typed, untrimmed; the non-null assertions throw if the layout
        // holds no edit text.
        event.title = binding.formBasic.editTextMessagTitle.editText!!.text.toString()
        event.content = binding.formBasic.editTextMessagContent.editText!!.text.toString()
    }

    /**
     * Title and description are required; a missing one shows the error on its field.
     */
    override fun validateForm(listener: Validator.ValidationListener) {
        val title = requireField(binding.formBasic.editTextMessagTitle)
        val content = requireField(binding.formBasic.editTextMessagContent)
        if (title && content) {
            listener.onValidationSucceeded()
        }
    }

    private fun requireField(field: TextInputLayout): Boolean {
        // Whitespace counts as empty, so a title of only spaces fails.
        val filled = !field.editText!!.text.isNullOrBlank()
        field.error = if (filled) null else getString(R.string.error_required_field)
        return filled
    }
}
