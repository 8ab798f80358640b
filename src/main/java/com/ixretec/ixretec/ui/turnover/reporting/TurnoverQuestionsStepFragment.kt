/*
 * Form step that lists the report's remaining, non-turnover questions from the shared
 * TurnoverReportingViewModel. It follows the same order as the turnover fields step: the answer
 * saver and adapter are made in onCreate, the recycler gets the adapter in onViewCreated, and the
 * question list is observed from there. validate either scrolls to the first question with an
 * error or reports success.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.Validator
import app.ui.binding.TurnoverQuestionsBinding as TurnoverWriteStepQuestionsBinding
import form.FormQuestion
import form.SurveyAnswerSaver
import form.SurveyQuestionAdapter
import app.ui.view.fragmentViewBinding

/**
 * Turnover reporting step to fill in the turnover questions.
 *
 * Depends on: [TurnoverReportingViewModel]
 */
class TurnoverQuestionsStepFragment : TurnoverStepFragment<TurnoverReportingViewModel>() {

    /**
     * Title shown for this step.
     */
    @get:StringRes
    override val titleResId: Int get() = R.string.issue_add_details

    /*
     * Views
     */
    private val binding: TurnoverWriteStepQuestionsBinding by fragmentViewBinding(TurnoverWriteStepQuestionsBinding::bind)

    /*
     * Override
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists, so the adapter is ready when onViewCreated attaches it;
        // answers go back through the view model.
        answerSaver = SurveyAnswerSaver(viewModel, childFragmentManager)
        surveyAdapter = SurveyQuestionAdapter(requireContext(), childFragmentManager, answerSaver, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.turnover_questions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * Configure views
         */
        binding.apply {
            // Stores the recycler in the inherited field that validate scrolls.
            recyclerView = questionRecycler
            recyclerView.adapter = surveyAdapter
        }

        // Observed with the view lifecycle, so the list only updates while the view exists.
        viewModel.getNonTurnoverQuestions().observe(viewLifecycleOwner, ::submitList)
    }

    /**
     * Hiding this step needs no cleanup.
     */
    override fun onStepHidden() {}

    override fun validate(listener: Validator.ValidationListener) {
        // validateAllQuestions decides the result. On failure, the listener is not called and the
        // list scrolls to the first non-turnover question whose error is set.
        if (!viewModel.validateAllQuestions()) {
            // Scroll to the first invalid item
            val invalidItemIndex = viewModel.getNonTurnoverQuestions().value!!.indexOfFirst { it.error != null }
            // indexOfFirst gives -1 when no question has an error, and then no scroll happens.
            if (invalidItemIndex != -1) recyclerView.smoothScrollToPosition(invalidItemIndex)
        } else {
            listener.onValidationSucceeded()
        }
    }

    /*
     * Functions
     */

    private fun submitList(list: List<FormQuestion>) {
        surveyAdapter.submitList(list)
    }

    companion object Factory {
        /**
         * Creates the step with no arguments; all its data comes from the view model.
         */
        fun create(): TurnoverQuestionsStepFragment = TurnoverQuestionsStepFragment()
    }

}
