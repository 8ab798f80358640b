/*
 * Base of a composer step that wraps another form. validateWith hands the listener to the
 * subclass's validate, and onValidationFailed does nothing, so errors appear only where the
 * wrapped form shows them. The Validator is built in onCreate, the title and error formatter come
 * from titleRes and subTitle, and validate3 runs onStepActivated. The view model is looked up by
 * viewModelClass on the parent fragment's ViewModelProvider.
 */
package app.composer

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import form.ValidatedForm

/**
 * A step of the message composer that holds another form (the write step): validating the step is
 * left to [validate], which hands the form's listener on. Its form title is subTitle's text; the
 * view model is the composer's, held by the parent fragment.
 */
abstract class ProfileListAdapter : Fragment(), ValidatedForm {

    abstract val titleRes: Int

    abstract val subTitle: (Context) -> CharSequence

    protected abstract val viewModelClass: Class<out ViewModel>

    /**
     * Lazy, so a parent fragment is required only on first access. requireParentFragment throws if
     * there is none yet.
     */
    val viewModel: ViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(viewModelClass)
    }

    override lateinit var validator: Validator

    override val formAt: Int
        get() = titleRes

    override val errorFormatter: ((Context) -> CharSequence)?
        get() = subTitle

    /**
     * Called when the form shows this step.
     */
    abstract fun onStepActivated()

    abstract fun validate(validationListener: Validator.ValidationListener)

    override fun validate3() = onStepActivated()

    override fun validateWith(listener: Validator.ValidationListener) = validate(listener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        validator = Validator(this)
    }

    /**
     * The errors are shown by the held form's own fields.
     */
    override fun onValidationFailed(errors: MutableList<ValidationError>) {
    }
}
