/*
 * Shared base for the turnover-report form pages: getViewModelClass ties every subclass to
 * TurnoverReportingViewModel, and the lateinit adapter, list and answer-saver fields must be
 * assigned by a subclass before any read, since reading an unassigned lateinit property throws.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mobsandgeeks.saripaar.ValidationError
import form.BaseFormFragment
import form.SurveyAnswerSaver
import form.SurveyQuestionAdapter

/** Base class for fragments showing data of a open turnover report. */
abstract class TurnoverReportingFragment : BaseFormFragment<TurnoverReportingViewModel>() {

    lateinit var formQuestionAdapter: SurveyQuestionAdapter

        lateinit var formRecyclerView: RecyclerView

    /** Handles the form. */
    lateinit var formHandler: SurveyAnswerSaver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getViewModelClass(): Class<TurnoverReportingViewModel> =
        TurnoverReportingViewModel::class.java

    /**
     * Both validation callbacks are empty, so a validation result has no effect here unless a
     * subclass overrides them.
     */
    override fun onValidationSucceeded() {}

    override fun onValidationFailed(errors: MutableList<ValidationError>) {}
}
