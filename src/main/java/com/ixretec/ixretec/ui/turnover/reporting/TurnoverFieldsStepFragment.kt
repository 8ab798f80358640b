/*
 * Form step where the user fills in the turnover fields for the current period, with company,
 * scheme, period and deadline shown above the list. All data comes from the shared
 * TurnoverReportingViewModel. onCreate builds the answer saver and question adapter, and
 * onViewCreated attaches the adapter and observes the company, open report, period and turnover
 * field questions. Each observer writes its own part of the view. validate runs the view model's
 * field check, then either scrolls to the first invalid question or reports success to the
 * listener.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.Validator
import app.ui.binding.CompanyDetailsBinding as TurnoverWriteStepFieldsBinding
import form.FormQuestion
import form.SurveyAnswerSaver
import form.SurveyQuestionAdapter
import android.widget.ImageView
import android.widget.TextView
import app.ui.view.fragmentViewBinding

/**
 * Add turnover details about the current period.
 *
 * Shows:
 * - List of turnover fields to fill
 *
 * Depends on: [TurnoverReportingViewModel]
 */
class TurnoverFieldsStepFragment : TurnoverFormStepFragment<TurnoverReportingViewModel>() {

    /**
     * Title shown for this step.
     */
    @get:StringRes
    override val titleResId: Int get() = R.string.title_turnover_reporting

    private val binding: TurnoverWriteStepFieldsBinding by fragmentViewBinding(TurnoverWriteStepFieldsBinding::bind)
    /**
     * Supplies the view model's period title to the base step class as its form state.
     */
    override val formState: LiveData<TurnoverReportingViewModel.FormattedTitle>
        get() = viewModel._periodTitle

    /*
     * Override
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saver and adapter are made here, before onViewCreated attaches the adapter to the
        // recycler; both use the child fragment manager.
        answerSaver = SurveyAnswerSaver(viewModel, childFragmentManager)
        surveyAdapter = SurveyQuestionAdapter(requireContext(), childFragmentManager, answerSaver, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.company_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * Configure views
         */
        binding.apply {
            // Stores the recycler in the inherited field that validate later scrolls.
            recyclerView = turnoverFieldRecycler
            recyclerView.adapter = surveyAdapter
        }

        // All four observers are tied to the view lifecycle, so they only write to a live view.
        viewModel.getCompany().observe(viewLifecycleOwner, ::updateCompany)
        viewModel._openReport.observe(viewLifecycleOwner, ::updateReport)
        viewModel._period.observe(viewLifecycleOwner, ::updatePeriod)
        viewModel.getTurnoverFieldQuestions().observe(viewLifecycleOwner, ::submitList)
    }

    /**
     * Hiding this step needs no cleanup.
     */
    override fun onStepHidden() {
    }

    override fun validate(listener: Validator.ValidationListener) {
        // When the check fails, the listener is not called, so the flow stays on this step. The
        // questions' error values mark which ones failed; for example, errors at positions 2 and 5
        // scroll the list to position 2.
        if (!viewModel.validateTurnoverFields()) {
            // Scroll to the first invalid item
            val invalidItemIndex = viewModel.getTurnoverFieldQuestions().value!!.indexOfFirst { it.error != null }
            // indexOfFirst returns -1 when no question carries an error, and then no scroll
            // happens.
            if (invalidItemIndex != -1) recyclerView.smoothScrollToPosition(invalidItemIndex)
        } else {
            listener.onValidationSucceeded()
        }
    }

    /*
     * Functions
     */

    private fun updateCompany(company: Company?) {
        // A null company leaves the header views as they were.
        if (company != null) {
            requireView().findViewById<TextView>(R.id.company_name).text = HtmlUtils.fromHtml(company.name)
            requireView().findViewById<TextView>(R.id.company_adress).text = HtmlUtils.fromHtml(company.addressLine)
            Profile.setCompanyImage(
                requireContext(),
                company,
                requireView().findViewById<ImageView>(R.id.company_logo),
                Profile.Size.MEDIUM
            )
        }
    }

    /**
     * Fills the scheme name, long period name and full-size deadline from the open report; a null
     * report changes nothing.
     */
    private fun updateReport(report: OpenTurnoverReport?) {
        if (report != null) {
            binding.apply {
                scheme.text = HtmlUtils.fromHtml(report.scheme.name)
                // periodLong is also written by updatePeriod, so whichever observer fires last
                // decides its text.
                periodLong.text = report.period.nameLong

                deadlineText.text = TurnoverDeadlineLine.formatDeadline(
                    requireContext(),
                    report.deadline,
                    report.status,
                    TurnoverDeadlineLine.Size.FULL
                )
            }
        }
    }

    private fun updatePeriod(period: TurnoverPeriod?) {
        if (period != null) {
            binding.apply {
                periodLong.text = period.nameLong
            }
        }
        // Runs even when period is null, reading the current value, so the title falls back to the
        // format with a null short name; the safe call skips this when the layout has no form title
        // view.
        view?.findViewById<TextView>(R.id.form_title)?.text = getString(
            R.string.turnover_reporting_form_title,
            viewModel._period.value?.nameShort
        )
    }

    /**
     * Hands the observed questions to the adapter, which shows them in the recycler.
     */
    private fun submitList(list: List<FormQuestion>) {
        surveyAdapter.submitList(list)
    }

    companion object Factory {
        /**
         * Creates the step with no arguments; all its data comes from the view model.
         */
        fun create(): TurnoverFieldsStepFragment = TurnoverFieldsStepFragment()
    }

}
