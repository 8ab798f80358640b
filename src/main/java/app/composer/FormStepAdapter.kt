/*
 * Base of a composer step fragment that is itself a ValidatedForm. It gets FirebaseAnalytics when
 * attached and builds its Saripaar Validator over itself in onCreate. The form title comes from
 * getTitleResId and the error formatter from getHintProvider, and validate3 is forwarded to
 * onSetupComplete. Its MessageWriteViewModel comes from the parent fragment's ViewModelProvider,
 * so steps under the same parent share it.
 */
package app.composer

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import form.ValidatedForm

/**
 * A step of the message composer (the message type and recipients step), sharing the composer's
 * MessageWriteViewModel held by the parent fragment. Its form title is the hint provider's text,
 * its rules are put on [validator], and a failed rule shows its message in a snackbar.
 */
abstract class FormStepAdapter : Fragment(), ValidatedForm {

    lateinit var analytics: FirebaseAnalytics

    abstract fun getHintProvider(): (Context) -> CharSequence

    abstract fun getViewModelClass(): Class<MessageWriteViewModel>

    abstract fun getTitleResId(): Int

    /**
     * Called when the form shows this step.
     */
    abstract fun onSetupComplete()

    /**
     * Lazy, so requireParentFragment runs only on first access. That call throws if the fragment
     * has no parent yet.
     */
    val viewModelInstance: MessageWriteViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(getViewModelClass())
    }

    override lateinit var validator: Validator

    override val formAt: Int
        get() = getTitleResId()

    override val errorFormatter: ((Context) -> CharSequence)?
        get() = getHintProvider()

    override fun validate3() = onSetupComplete()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = FirebaseAnalytics.getInstance(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        validator = Validator(this)
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        // Only the first error is shown, anchored to the view whose rule failed; an empty list
        // shows nothing.
        errors.firstOrNull()?.let { Snackbar.make(it.view, it.getCollatedErrorMessage(requireContext()), Snackbar.LENGTH_SHORT).show() }
    }
}
