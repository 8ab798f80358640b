/*
 * Bridges a fragment to the StepHost calls a multi-step form makes: the view, the title LiveData,
 * the step index and validation all route to hooks that subclasses fill in. Validation goes
 * through a wrapper listener, so onStepSkipped runs before the form's listener hears of success,
 * and failures pass straight through. The form itself is found on the parent fragment's view by
 * the tag form.
 */
package app.ui.community

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.step.StepHost
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedTitle
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator

/**
 * A step of the sign-up form (MultiStepFormLayoutV2) whose view model is scoped to the back stack
 * entry of [navigationId]. The form shows the step's title and [onCreateContentView] above it; its
 * next and confirm buttons run [bindValidation], which calls the listener's onValidationSucceeded
 * when the step may be left.
 */
abstract class BaseFragment<VM : ViewModel>(contentLayoutId: Int, private val navigationId: Int) :
    Fragment(contentLayoutId), StepHost {

    /**
     * Resolved on first use, once the fragment is in a NavHost. getBackStackEntry throws
     * IllegalArgumentException if navigationId is not on the back stack, and all steps using the
     * same entry share one view model instance.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(findNavController().getBackStackEntry(navigationId), defaultViewModelProviderFactory)
            .get(getViewModelClass())
    }

    /**
     * Only the most recent listener is kept; a second addValidationListener replaces the first.
     */
    private var validationListener: Validator.ValidationListener? = null

    abstract fun getViewModelClass(): Class<VM>

    @StringRes
    abstract fun getTitleResId(): Int

    abstract fun bindValidation(listener: Validator.ValidationListener)

    /** Called when the step passed validation, as the form moves past it. */
    abstract fun onStepSkipped()

    /** The view shown above the step, or null for none. */
    open fun onCreateContentView(parent: ViewGroup): View? = null

    /**
     * Null when there is no parent fragment, its view is gone or no view carries the tag form.
     */
    protected fun formLayout(): MultiStepFormLayoutV2? =
        parentFragment?.view?.findViewWithTag("form")

    /** Validates this step and, when it passes, shows the next one. */
    fun proceed() {
        formLayout()?.finishStep()
    }

    override fun createView(parent: ViewGroup): View? = onCreateContentView(parent)

    /**
     * Each call builds a new LiveData already holding the fixed title, so observers get the value
     * at once.
     */
    override fun getResultLiveData(): LiveData<FormattedTitle> =
        MutableLiveData(FormattedTitle(getTitleResId()))

    /** The pager tags the page of step n "fn". */
    override fun getStepIndex(): Int = tag?.removePrefix("f")?.toIntOrNull() ?: -1

    override fun addValidationListener(listener: Validator.ValidationListener) {
        validationListener = listener
    }

    override fun validate() {
        bindValidation(object : Validator.ValidationListener {
            override fun onValidationSucceeded() {
                // The step's own handling runs first, and the form's listener is told afterwards.
                onStepSkipped()
                validationListener?.onValidationSucceeded()
            }

            override fun onValidationFailed(errors: List<ValidationError>) {
                validationListener?.onValidationFailed(errors)
            }
        })
    }
}
