/*
 * Gives each step of the issue form its validation and view binding. onCreate builds the Saripaar
 * validator with this fragment as listener, validate3 runs it, and failures come back to
 * onValidationFailed. ButterKnife binds the step's fields from onViewCreated until onDestroyView.
 * validate3 needs onCreate to have run first, since the validator is lateinit.
 */
package app.peldarel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.util.validation.TextInputLayoutAdapter
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import form.ValidatedForm

/**
 * A step of the issue form, a page of [FormStepAdapter] inside [PeldaRelFragment]. The step's
 * annotated fields are bound with ButterKnife and checked by a Saripaar validator; the view model
 * is the parent fragment's, so every step shares one.
 */
abstract class BaseIssueStepFragment : Fragment(), ValidatedForm {

    abstract val titleRes: Int

    abstract val viewModelClass: Class<out ViewModel>

    /**
     * requireParentFragment throws when the step is not nested in a fragment; because this is
     * lazy, that check waits until first use.
     */
    val viewModel: ViewModel by lazy { ViewModelProvider(requireParentFragment()).get(viewModelClass) }

    val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }

    override lateinit var validator: Validator

    private var unbinder: Unbinder? = null

    override val formAt: Int
        get() = titleRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        validator = Validator(this)
        // Lets the validator read and check annotated TextInputLayout fields, a view type it
        // cannot handle on its own.
        validator.registerAdapter(TextInputLayout::class.java, TextInputLayoutAdapter())
        validator.setValidationListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        // Cleared so that a later onDestroyView does not unbind the same views twice.
        unbinder = null
    }

    override fun validate3() {
        validator.validate()
    }

    /**
     * Shows each rule's message on its field.
     */
    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        errors.forEach { error ->
            val field = error.view
            // Only TextInputLayout fields get a message, and errors on other view types are
            // dropped. The collated message joins every failed rule of that field.
            if (field is TextInputLayout) {
                field.error = error.getCollatedErrorMessage(requireContext())
            }
        }
    }

    /**
     * Called when the form moves on from this step.
     */
    open fun onStepComplete() {
    }

    /**
     * Forgets what this step keeps of its own.
     */
    open fun clearState() {
    }
}
