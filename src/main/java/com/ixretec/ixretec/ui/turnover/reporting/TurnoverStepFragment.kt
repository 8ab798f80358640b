/*
 * Maps ValidatedForm onto the step's own members. formAt gives titleResId, validateWith delegates
 * to validate, and validate3 does nothing.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.mobsandgeeks.saripaar.Validator
import form.SurveyAnswerSaver
import form.SurveyQuestionAdapter
import form.ValidatedForm

/**
 * A step of the turnover reporting form that lists questions: [surveyAdapter] shows them in
 * [recyclerView] and [answerSaver] stores the answers in the shared view model. The form shows
 * [titleResId] as the step's title and leaves the step only when [validate] calls the listener's
 * onValidationSucceeded.
 */
abstract class TurnoverStepFragment<VM : TurnoverReportingViewModel> : TurnoverReportingFragment(), ValidatedForm {

    @get:StringRes
    abstract val titleResId: Int

    /**
     * These three properties are lateinit, so reading one before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var answerSaver: SurveyAnswerSaver

    lateinit var surveyAdapter: SurveyQuestionAdapter

    lateinit var recyclerView: RecyclerView

    /**
     * Called when the form moves away from this step.
     */
    abstract fun onStepHidden()

    abstract fun validate(listener: Validator.ValidationListener)

    override val formAt: Int
        get() = titleResId

    /**
     * TurnoverStep refreshes its layout here, but a question step has nothing to do.
     */
    override fun validate3() {}

    override fun validateWith(listener: Validator.ValidationListener) = validate(listener)
}
