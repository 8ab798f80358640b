/*
 * Issue-message form of the composer, on the create_news layout, whose nested advanced-settings
 * and summary-line bindings serve the parent. saveFields copies the title and content texts into
 * the message and adds the issue type when the view model holds one. validateForm marks each blank
 * field with the required-field error and calls the listener only when both are filled.
 */
package app.composer

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AdvancedSettingsBinding
import app.ui.binding.CreateNewsBinding
import app.ui.binding.SummaryLineBinding
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.api.model.Issue
import com.mobsandgeeks.saripaar.Validator

/**
 * The composer form of an issue message (MsgTypeEnum.ISSUE): a title and a description, sent with
 * the issue type chosen in the composer, if any.
 */
class PeldaRel : DetailsFormFragment<CreateNewsBinding>(R.layout.create_news) {

    override val advancedSettings: AdvancedSettingsBinding
        get() = binding.advancedSettings

    override val summaryLine: SummaryLineBinding
        get() = binding.summaryLine

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CreateNewsBinding =
        CreateNewsBinding.inflate(inflater, container, false)

    override fun saveFields() {
        message.title = binding.formBasic.editTextMessagTitle.editText!!.text.toString()
        message.content = binding.formBasic.editTextMessagContent.editText!!.text.toString()
        // When getIssueType holds null, nothing is set. Otherwise the message must be an Issue, or
        // the cast throws.
        viewModel.getIssueType().value?.let { (message as Issue).type = it }
    }

    /**
     * Title and description are required; a missing one shows the error on its field.
     */
    override fun validateForm(validationListener: Validator.ValidationListener) {
        // Both checks run before the test so that every blank field shows its error. Calling them
        // inside the && would skip the content check whenever the title is blank.
        val title = requireField(binding.formBasic.editTextMessagTitle)
        val content = requireField(binding.formBasic.editTextMessagContent)
        if (title && content) {
            validationListener.onValidationSucceeded()
        }
    }

    private fun requireField(field: TextInputLayout): Boolean {
        // Whitespace-only text counts as blank, and a filled field has its earlier error cleared.
        val filled = !field.editText!!.text.isNullOrBlank()
        field.error = if (filled) null else getString(R.string.error_required_field)
        return filled
    }
}
