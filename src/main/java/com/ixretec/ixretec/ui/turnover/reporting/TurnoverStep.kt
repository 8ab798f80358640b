/*
 * Maps the ValidatedForm members onto the step's own members. formAt returns the title resource
 * and validate3 runs refreshLayout, so a subclass only has to implement those two.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import androidx.annotation.StringRes
import form.ValidatedForm

/**
 * A step of the turnover reporting form whose fields are checked by the form's Saripaar rules.
 * The form shows [getTitleRes] as the step's title and calls [refreshLayout] when it shows the
 * step.
 */
abstract class TurnoverStep : TurnoverReportingFragment(), ValidatedForm {

    abstract fun refreshLayout()

    @StringRes
    abstract fun getTitleRes(): Int

    override val formAt: Int
        get() = getTitleRes()

    override fun validate3() = refreshLayout()
}
