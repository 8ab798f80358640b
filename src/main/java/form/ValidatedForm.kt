/*
 * Contract for one validated form step, built on the Saripaar validator. Each step exposes its
 * position, validator, optional error text and turnover title. validateWith runs the validator
 * with a chosen listener.
 */
package form

import android.content.Context
import androidx.lifecycle.LiveData
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.Validator

interface ValidatedForm : Validator.ValidationListener {

    val formAt: Int

    val validator: Validator

    /**
     * Null by default, meaning the step supplies no error text.
     */
    val errorFormatter: ((Context) -> CharSequence)?
        get() = null

    val turnoverState: LiveData<TurnoverReportingViewModel.FormattedTitle>?
        get() = null

    fun validate3()

    /** Told when a multi-step form brings this step into view. */
    fun onStepShown() {}

    /**
     * Replaces the validator's listener before running it, and that listener stays set for later
     * validations.
     */
    fun validateWith(listener: Validator.ValidationListener) {
        validator.setValidationListener(listener)
        validator.validate()
    }
}
