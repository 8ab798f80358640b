/*
 * Adapts BaseStepFragment to the StepHost calls for sign-up steps: the header view, the title
 * LiveData, the step index and validation each forward to a hook that subclasses override. The
 * no-argument validate wraps the stored listener and passes the wrapper to the subclass's
 * validate(listener), which decides pass or fail. onReady runs after view state is restored.
 */
package app.ui.community

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.step.BaseStepFragment
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedTitle
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator

/**
 * A step of the sign-up form (MultiStepFormLayoutV2). The form shows [reportingState] as the
 * step's title and [createHeaderView] above it; its next and confirm buttons run [validate], which
 * calls the listener's onValidationSucceeded when the step may be left.
 */
abstract class BaseSignUpStepFragment<VM : ViewModel>(contentLayoutId: Int, navigationId: Int) :
    BaseStepFragment<VM>(contentLayoutId, navigationId) {

    @get:StringRes
    abstract val titleResId: Int

    /** The step's title; by default the fixed [titleResId]. */
    open val reportingState: LiveData<FormattedTitle>
        get() = MutableLiveData(FormattedTitle(titleResId))

    /**
     * Only the last listener is kept; with none set, validation results are dropped.
     */
    private var validationListener: Validator.ValidationListener? = null

    abstract fun validate(listener: Validator.ValidationListener)

    /** The view shown above the step, or null for none. */
    open fun createHeaderView(parent: ViewGroup): View? = null

    /** Called once the step's view is set up (after onViewCreated). */
    open fun onReady() {}

    /** Shows the form's progress bar instead of the step. */
    fun showLoading(loading: Boolean) {
        // Does nothing when there is no parent fragment, the parent has no view, or no view
        // carries the tag form.
        parentFragment?.view?.findViewWithTag<MultiStepFormLayoutV2>("form")?.setLoading(loading)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after super has restored the views' saved state, so values that onReady puts into
        // views are not overwritten by restoration.
        onReady()
    }

    override fun createView(parent: ViewGroup): View? = createHeaderView(parent)

    /**
     * With the default reportingState, each call returns a new LiveData.
     */
    override fun getResultLiveData(): LiveData<FormattedTitle> = reportingState

    /** The pager tags the page of step n "fn". */
    override fun getStepIndex(): Int = tag?.removePrefix("f")?.toIntOrNull() ?: -1

    override fun addValidationListener(listener: Validator.ValidationListener) {
        validationListener = listener
    }

    override fun validate() {
        validate(object : Validator.ValidationListener {
            override fun onValidationSucceeded() {
                validationListener?.onValidationSucceeded()
            }

            override fun onValidationFailed(errors: List<ValidationError>) {
                validationListener?.onValidationFailed(errors)
            }
        })
    }
}
