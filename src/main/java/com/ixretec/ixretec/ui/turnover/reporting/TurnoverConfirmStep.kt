/*
 * Shows a read-only summary of a turnover report and a checkbox that the user must tick before the
 * report can be confirmed. onCreate reads the scheme from the arguments that newInstance sets and
 * builds the field adapter from it. onViewCreated then observes the view model, so the report
 * header, money answers, company, account and non-turnover questions each fill their own part of
 * the layout as they arrive. Non-turnover rows are rebuilt inside the report table each time new
 * questions are emitted.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import adapter.TurnoverFieldAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import app.ui.view.fragmentViewBinding
import app.ui.view.findViewsByTag
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverScheme
import app.ui.binding.TurnoverReportRowBinding
import com.ixretec.ixretec.databinding.TurnoverWriteStepConfirmBinding
import com.ixretec.ixretec.ui.survey.SurveyAnswerRenderer
import com.ixretec.ixretec.util.fromHtml
import com.ixretec.ixretec.util.trimTrailingWhitespace
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.annotation.Checked
import form.FormQuestion

class TurnoverConfirmStep : TurnoverStep() {

    @Checked(messageResId = R.string.error_required_field)
    @Keep
    lateinit var confirmCheckbox: CheckBox

    private val binding by fragmentViewBinding(TurnoverWriteStepConfirmBinding::bind)
    /**
     * Both are set in onCreate, so they exist before any observer in onViewCreated uses them.
     */
    private lateinit var turnoverScheme: TurnoverScheme
    private lateinit var fieldAdapter: TurnoverFieldAdapter

    /**
     * Re-measures the table and marks the fragment view for layout, so content added after the
     * first pass is laid out again.
     */
    override fun refreshLayout() {
        binding.reportTable.requestLayout()
        requireView().forceLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Precondition: the arguments must hold a TurnoverScheme under "scheme", as newInstance
        // provides; otherwise the !! or the cast throws.
        turnoverScheme = arguments!!.getSerializable("scheme") as TurnoverScheme
        fieldAdapter = TurnoverFieldAdapter(turnoverScheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.turnover_write_step_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Points the validated field at the live view, so validation checks the checkbox on
        // screen.
        confirmCheckbox = binding.confirmCheckbox

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added once more when the view is recreated.
        viewModel._openReport.observe(viewLifecycleOwner) { bindReport(it) }

        viewModel.getMoneyAnswers().observe(viewLifecycleOwner) { submitFields(it) }

        viewModel.getCompany().observe(viewLifecycleOwner) { bindCompany(it) }

        viewModel.getAccount().observe(viewLifecycleOwner) { bindAccount(it) }

        viewModel.getNonTurnoverQuestions().observe(viewLifecycleOwner) { bindNonTurnoverRows(it) }
    }

    override fun getViewModelClass() = TurnoverReportingViewModel::class.java

    override fun getTitleRes() = R.string.confirmation

    private fun bindReport(openReport: OpenTurnoverReport?) {
        // A null report leaves the previously bound texts unchanged.
        if (openReport == null) return

        binding.periodShort.text = openReport.period.nameShort?.replaceFirstChar { it.titlecase() }
        binding.periodLong.text = openReport.period.nameLong?.replaceFirstChar { it.titlecase() }
        // Once the deadline has passed, no deadline text is set and the view keeps whatever text
        // it already had.
        if (!openReport.isDeadlinePassed) {
            binding.deadline.text = TurnoverDeadlineLine.formatDeadline(
                requireContext(),
                openReport.deadline,
                openReport.status,
                TurnoverDeadlineLine.Size.MEDIUM
            )
        }

        // The adapter was built in onCreate, so a list submitted before this line is kept and
        // shown once the adapter is attached.
        binding.fieldRecycler.adapter = fieldAdapter
        binding.schemeName.text = fromHtml(openReport.scheme.name)

        val policy = openReport.scheme.policy
        // With no policy the view is hidden; otherwise the HTML is converted and its trailing
        // whitespace is trimmed.
        if (policy != null) {
            binding.reportPolicy.show()
            binding.reportPolicy.text = trimTrailingWhitespace(fromHtml(policy))
        } else {
            binding.reportPolicy.hide()
        }
    }

    private fun submitFields(list: List<MoneyAnswer>?) {
        fieldAdapter.submitList(list)
        binding.fieldsList.requestLayout()
    }

    private fun bindCompany(company: Company?) {
        if (company != null) {
            val companyName = fromHtml(company.name)
            binding.companyName.text = companyName
            // The same converted name appears both on its own and inside the confirmation
            // sentence.
            binding.confirmText.text = getString(R.string.confirm_report_check, companyName)
        }
    }

    private fun bindAccount(account: Account?) {
        if (account != null) {
            binding.accountName.text = TextUtils.concat(fromHtml(account.name))
        }
    }

    private fun bindNonTurnoverRows(nonTurnoverQuestions: List<FormQuestion>?) {
        // A null list keeps the current rows, while an empty list removes the old rows without
        // adding new ones.
        if (nonTurnoverQuestions == null) return

        // 1. Remove all previously added non-turnover question views
        binding.reportTable.findViewsByTag(ROW_TAG).forEach { binding.reportTable.removeView(it) }

        // 2. Append non-turnover question rows at the end of the confirmation table
        if (nonTurnoverQuestions.isNotEmpty()) {
            // Rows are appended in list order, each one showing the question label and its
            // rendered answer.
            nonTurnoverQuestions.forEach { formQuestion ->
                val q = formQuestion.question
                val answer = formQuestion.answer
                val row = TurnoverReportRowBinding.inflate(layoutInflater)
                row.fieldLabel.text = fromHtml(q.question)
                SurveyAnswerRenderer.renderAnswer(requireContext(), q, answer, row.fieldValue)
                binding.reportTable.addView(row.root)
            }

            // 3. Request layout on the table itself,
            //    and call forceLayout() on the fragment view.
            binding.reportTable.requestLayout()
            requireView().forceLayout()
        }
    }

    /**
     * A successful validation triggers nothing in this step.
     */
    override fun onValidationSucceeded() {
        // do nothing
    }

    companion object {

        private const val ROW_TAG = "turnover_question_row"

        /**
         * This is the shown way to supply the "scheme" argument that onCreate requires.
         */
        fun newInstance(scheme: TurnoverScheme): TurnoverConfirmStep {

            return TurnoverConfirmStep().apply {
                arguments = bundleOf(
                    "scheme" to scheme
                )
            }
        }
    }
}
