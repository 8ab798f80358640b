/*
 * Adapts a booking form step to BaseStepFragment. The title comes from getTitleRes, and the form's
 * validate call is forwarded with the listener that addValidationListener stored.
 */
package com.ixretec.ixretec.ui.booking.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.step.BaseStepFragment
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.Validator

/**
 * A step of the booking form (CreateBookingFragment's MultiStepFormLayoutV2) with a fixed title.
 * The form asks it to validate; the step answers the listener the form registered.
 */
abstract class BaseBookingStepFragment(contentLayoutId: Int, navigationId: Int) :
    BaseStepFragment<CreateBookingViewModel>(contentLayoutId, navigationId) {

    /**
     * Holds only the most recent listener, since each addValidationListener call replaces it.
     */
    private var validationListener: Validator.ValidationListener? = null

    abstract fun getTitleRes(): Int

    abstract fun validate(listener: Validator.ValidationListener)

    abstract fun clearState()

    open fun onCreateViewModel(): CreateBookingViewModel = super.createViewModel()

    override fun createViewModel(): CreateBookingViewModel = onCreateViewModel()

    /**
     * Returns a new LiveData holding the title on each call.
     */
    override fun getResultLiveData(): LiveData<TurnoverReportingViewModel.FormattedTitle> =
        MutableLiveData(TurnoverReportingViewModel.FormattedTitle(getTitleRes()))

    /**
     * Takes the index from a tag such as "f2", which gives 2; a null tag, another prefix or
     * non-digits give 0.
     */
    override fun getStepIndex(): Int = tag?.removePrefix("f")?.toIntOrNull() ?: 0

    override fun addValidationListener(listener: Validator.ValidationListener) {
        validationListener = listener
    }

    override fun validate() {
        // Does nothing until a listener has been added.
        validationListener?.let { validate(it) }
    }
}
