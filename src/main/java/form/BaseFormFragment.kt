/*
 * Base fragment for one step of a multi-step form, sharing its view model with the parent fragment
 * and checking its fields with a Saripaar validator. onCreate builds the validator with an adapter
 * for TextInputLayout fields, a callback that clears errors on passing fields, and burst mode.
 * onViewCreated binds views with ButterKnife, and onDestroyView releases that binding. Failed
 * checks arrive in onValidationFailed, which puts each message on the failing field or shows a
 * snackbar. updateParentForm moves the parent's form layout, found by the tag "form", on to its
 * next step.
 */
package form

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.Unbinder
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.util.validation.TextInputLayoutAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator

abstract class BaseFormFragment<VM : ViewModel> : Fragment(), FormValidationHost {

    lateinit var analytics: FirebaseAnalytics

    /**
     * The view model is scoped to the parent fragment, so every step fragment under the same
     * parent gets the same instance. It is lazy because requireParentFragment throws until this
     * fragment is attached to a parent.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            requireParentFragment(),
            requireParentFragment().defaultViewModelProviderFactory
        ).get(getViewModelClass())
    }

    val viewModel: VM
        get() = viewModelLazy.value

    override lateinit var validator: Validator
    lateinit var unbinder: Unbinder

    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * Update the parent [MultiStepFormLayout] to go the next step.
     */
    open fun updateParentForm() {
        // Does nothing when there is no parent fragment, the parent has no view, or no view is
        // tagged "form".
        parentFragment?.view?.findViewWithTag<MultiStepFormLayout>("form")
            ?.submitCurrentStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        validator = Validator(this)
        validator.registerAdapter(TextInputLayout::class.java, TextInputLayoutAdapter())
        // We must set this custom validation action in order to clear errors
        // once a field has been marked as valid.
        validator.setViewValidatedAction(::clearFieldError)

        // Burst mode runs every rule and reports all failures in one onValidationFailed call,
        // rather than stopping at the first failure.
        validator.setValidationMode(Validator.Mode.BURST)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        var firstFailedView: View? = null
        errors.forEach { error ->
            val view = error.view
            if (firstFailedView == null) {
                firstFailedView = view
            }
            val message = error.getCollatedErrorMessage(context)
            // For a spinner, the error goes on the view of the selected item, which is cast to
            // TextView. Views of any other type get a short snackbar instead of an inline error.
            when (view) {
                is TextInputLayout -> view.error = message
                is TextInputEditText -> view.error = message
                is EditText -> view.error = message
                is Spinner -> (view.selectedView as TextView).error = message
                else -> Snackbar.make(
                    view,
                    message,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
    }

    /**
     * Only TextInputLayout errors are cleared here, so errors set directly on EditText or spinner
     * views stay until they are replaced.
     */
    private fun clearFieldError(view: View) {
        if (view is TextInputLayout) {
            view.error = null
        }
    }
}
