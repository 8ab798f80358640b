/*
 * Routes the step calls to the subclass: the form registers one validation listener through
 * addValidationListener, and validate() then hands it to the subclass's validate(listener). The
 * result LiveData is reportingState(), and the view model class comes from viewModelClass().
 */
package com.ixretec.ixretec.ui.booking.form

import androidx.lifecycle.LiveData
import app.step.BaseStepFragment
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.Validator

/**
 * A step of the booking form whose title follows the form's state ([reportingState]). The form
 * asks it to validate; the step answers the listener the form registered.
 */
abstract class BaseFormStepFragment(contentLayoutId: Int, navigationId: Int) :
    BaseStepFragment<CreateBookingViewModel>(contentLayoutId, navigationId) {

    /**
     * Holds only the latest listener; until one is registered, validate() does nothing.
     */
    private var validationListener: Validator.ValidationListener? = null

    abstract fun viewModelClass(): Class<CreateBookingViewModel>

    override val viewModelClass: Class<CreateBookingViewModel>
        get() = viewModelClass()

    abstract fun titleRes(): Int

    abstract fun reportingState(): LiveData<TurnoverReportingViewModel.FormattedTitle>

    abstract fun validate(listener: Validator.ValidationListener)

    /**
     * Called when the form goes back to its first step.
     */
    abstract fun onReset()

    override fun getResultLiveData(): LiveData<TurnoverReportingViewModel.FormattedTitle> = reportingState()

    /**
     * A tag such as "f2" gives 2; no tag, or a tag without a number after the "f", gives 0.
     */
    override fun getStepIndex(): Int = tag?.removePrefix("f")?.toIntOrNull() ?: 0

    override fun addValidationListener(listener: Validator.ValidationListener) {
        validationListener = listener
    }

    override fun validate() {
        validationListener?.let { validate(it) }
    }
}
