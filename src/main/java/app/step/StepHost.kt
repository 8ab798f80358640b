package app.step

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.Validator

/**
 * Each step of a multi-step form implements this so the form can validate it and show its result
 * or error.
 */
interface StepHost {
    /*** Creates the view of the step, null by default*/
    fun createView(parent: ViewGroup): View? = null

    /*** Gets a [LiveData] containing the result of this step, null by default*/
    fun getResultLiveData(): LiveData<TurnoverReportingViewModel.FormattedTitle>? = null

    /*** Gets the index of this step instance*/
    fun getStepIndex(): Int

    /*** Gets a lambda giving the error message of this step, null by default*/
    fun getErrorMessage(): ((context: Context) -> CharSequence?)? = null

    /*** Runs the validator on this step*/
    fun validate()

    /**
     * Every step has to implement this, because it has no default.
     */
    fun addValidationListener(listener: Validator.ValidationListener)
}
