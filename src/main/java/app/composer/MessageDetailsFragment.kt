/*
 * Collects a news message's title and content from the basic form section and exposes the
 * binding's advanced settings and summary line to the inherited details form. validateForm checks
 * the title (1 to 100 characters) and the content (1 to 3000 characters), and only calls
 * onValidationSucceeded when no rule fails. saveFields lets the superclass save its fields first,
 * then copies both texts onto the inherited message.
 */
package app.composer

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AdvancedSettingsBinding
import app.ui.binding.CreateNewsBinding
import app.ui.binding.SummaryLineBinding as SummaryBinding
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.Validator
import forms.createForm
import formfields.InputLayoutRules

class MessageDetailsFragment : DetailsFormFragment<CreateNewsBinding>(0) {

    override val advancedSettings: AdvancedSettingsBinding
        get() = requireBinding().advancedSettings

    override val summaryLine: SummaryBinding
        get() = requireBinding().summaryLine

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CreateNewsBinding {
        return CreateNewsBinding.inflate(inflater, container, false)
    }

    override fun saveFields() {
        super.saveFields()
        // editText!! throws if the input layout holds no EditText; the text is stored as a plain
        // String snapshot.
        message.content = requireBinding().formBasic.editTextMessagContent.editText!!.text.toString()
        message.title = requireBinding().formBasic.editTextMessagTitle.editText!!.text.toString()
    }

    /**
     * Casts the inherited binding, so it throws if called before inflateBinding has supplied a
     * CreateNewsBinding.
     */
    private fun requireBinding(): CreateNewsBinding = binding as CreateNewsBinding

    override fun validateForm(validationListener: Validator.ValidationListener) {
        val nameFormRules = createForm(this) {
            addTextInput(requireBinding().formBasic.editTextMessagTitle, builder = TitleValidationRules::applyTitleRules)
            addTextInput(requireBinding().formBasic.editTextMessagContent, builder = ContentValidationRules::applyContentRules)
        }
        // An empty result list means every rule passed; with any failure the listener is not
        // called from here.
        if (nameFormRules.collectResults().isEmpty()) {
            validationListener.onValidationSucceeded()
        }
    }

    private object TitleValidationRules {
        fun applyTitleRules(rules: InputLayoutRules) {
            rules.required().errorMessage(R.string.error_required_field)
            // For example, an empty title fails required, and a 120-character title fails with
            // error_invalid_length.
            rules.length().atLeast(1).atMost(100).errorMessage(R.string.error_invalid_length)
        }
    }

    private object ContentValidationRules {
        fun applyContentRules(rules: InputLayoutRules) {
            rules.required().errorMessage(R.string.error_required_field)
            rules.length().atLeast(1).atMost(3000).errorMessage(R.string.error_invalid_length)
        }
    }
}
