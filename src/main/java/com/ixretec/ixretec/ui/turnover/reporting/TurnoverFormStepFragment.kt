/*
 * Lets form steps supply their title state through formState, which each subclass must define and
 * which turnoverState then returns as a non-null value.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import androidx.lifecycle.LiveData

/**
 * A question step whose title follows [formState] (e.g. the report's period) instead of the fixed
 * title.
 */
abstract class TurnoverFormStepFragment<VM : TurnoverReportingViewModel> : TurnoverStepFragment<VM>() {

    abstract val formState: LiveData<TurnoverReportingViewModel.FormattedTitle>

    override val turnoverState: LiveData<TurnoverReportingViewModel.FormattedTitle>?
        get() = formState
}
