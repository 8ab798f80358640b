/*
 * Base of a composer step that checks its own Saripaar rules. Its Validator is created over the
 * fragment in onCreate, its title and error formatter come from titleRes and titleProvider, and
 * validate3 runs onStepReset. goToNextStep asks the parent to submit the current step only when
 * the parent is a FormHost with a form; any other parent makes it do nothing. A failed validation
 * shows just the first error in a short snackbar on that error's view.
 */
package app.composer

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.ixretec.ixretec.ui.common.FormHost
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import form.ValidatedForm

/**
 * A step of the message composer's multi-step form (the channel step). It shares the composer's
 * MessageWriteViewModel, held by the parent fragment. Its form title is titleProvider's text, its
 * rules are put on [validator], and a failed rule shows its message in a snackbar.
 */
abstract class StepFragment : Fragment(), ValidatedForm {

    abstract val titleRes: Int

    abstract val titleProvider: (Context) -> CharSequence

    protected abstract val viewModelClass: Class<MessageWriteViewModel>

    /**
     * Taken from the parent fragment's ViewModelProvider, so every step under one parent uses one
     * MessageWriteViewModel. Because it is lazy, a parent is needed only on first access.
     */
    val viewModel: MessageWriteViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(viewModelClass)
    }

    override lateinit var validator: Validator

    override val formAt: Int
        get() = titleRes

    override val errorFormatter: ((Context) -> CharSequence)?
        get() = titleProvider

    /**
     * Called when the form shows this step.
     */
    abstract fun onStepReset()

    override fun validate3() = onStepReset()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        validator = Validator(this)
    }

    /**
     * Submits this step in the parent's form, which validates it and moves on.
     */
    protected fun goToNextStep() {
        (parentFragment as? FormHost)?.form?.submitCurrentStep()
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        errors.firstOrNull()?.let { Snackbar.make(it.view, it.getCollatedErrorMessage(requireContext()), Snackbar.LENGTH_SHORT).show() }
    }
}
