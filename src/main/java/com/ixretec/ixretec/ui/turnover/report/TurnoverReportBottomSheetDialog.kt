/*
 * Shows one turnover report in a bottom sheet. It hands the navigation argument's report id to a
 * view model shared across the nav_turnover graph and observes that model's report LiveData. Each
 * emission that carries data rebinds the whole view: the header, the deadline, the field answers,
 * the creator, a revision summary, and one rebuilt table row per scheme question. The binding only
 * exists between onCreateView and onDestroyView, so observation is tied to viewLifecycleOwner.
 */
package com.ixretec.ixretec.ui.turnover.report

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.files.buildFileLinks as fileListLine
import binding.TurnoverReportBottomSheetBinding
import app.ui.binding.TurnoverReportRowBinding
import app.ui.view.findViewsByTag
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils.fromHtml
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import com.ixretec.ixretec.ui.turnover.BaseBottomSheetDialogFragment
import adapter.TurnoverFieldAdapter as TurnoverFieldAnswersAdapter
import report.TurnoverReportBottomSheetDialogArgs
import java.text.NumberFormat
import javax.inject.Inject
import dates.DateFormatUtils.dateFormat as getFormat
import strings.isBlankText
import strings.nullToEmpty

@AndroidEntryPoint
class TurnoverReportBottomSheetDialog : BaseBottomSheetDialogFragment(), Observer<Resource<TurnoverReport>?> {

  @Inject lateinit var analytics: FirebaseAnalytics

  // Shared through the nav_turnover graph's back stack entry
  val viewModel: TurnoverReportViewModel by navGraphViewModels(R.id.nav_turnover) { defaultViewModelProviderFactory }
  val args: TurnoverReportBottomSheetDialogArgs by navArgs()

  private var binding: TurnoverReportBottomSheetBinding? = null
  /**
   * Throws NullPointerException when used before onCreateView or after onDestroyView.
   */
  private val bindingRequired get() = binding!!

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // An id equal to the current one is ignored by the view model, so recreating the view for the
    // same report does not start another load.
    viewModel.setReportId(args.reportId)
    viewModel.report.observe(viewLifecycleOwner, this@TurnoverReportBottomSheetDialog)
  }

  /**
   * Takes a View so it can be used as a click listener reference. It navigates without arguments.
   */
  private fun openRevisions(view: View) {
    analytics.logEvent("view_turnover_revisions", null)
    findNavController().navigate(R.id.action_turnoverReportBottomSheetDialog_to_revisionsBottomSheetDialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = TurnoverReportBottomSheetBinding.inflate(inflater, container, false)
    return bindingRequired.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the reference lets the destroyed views be released. Any later bindingRequired
    // access then throws.
    binding = null
  }

  override fun onResume() {
    super.onResume()
    analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
      FirebaseAnalytics.Param.SCREEN_NAME to "turnover_report"
    ))
  }

  private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
    // STATE_EXPANDED opens the sheet at full height. skipCollapsed makes a downward drag hide it
    // instead of stopping at the collapsed peek height.
    val behavior = BottomSheetBehavior.from(dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet))
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // The sheet container is only looked up once the dialog is shown.
    dialog.setOnShowListener { di -> expandBottomSheet(dialog, di) }
    return dialog
  }

  override fun onChanged(resource: Resource<TurnoverReport>?) {
    // A null resource, or one without data, leaves the current views as they are.
    val report = resource?.data ?: return

    bindingRequired.subtitle.text = nullToEmpty(report.period.nameShort)
    bindingRequired.title.text = nullToEmpty(report.period.nameMedium)
    bindingRequired.marqueeTitle.isSelected = true
    // When the deadline has passed, the edit group is hidden and statusText is not updated.
    if (!report.isDeadlinePassed) {
      bindingRequired.canEditGroup.show()
      bindingRequired.statusText.text = TurnoverDeadlineLine.formatDeadline(
        requireContext(), report.deadline, report.status, TurnoverDeadlineLine.Size.MEDIUM
      )
    } else {
      bindingRequired.canEditGroup.hide()
    }

    // A new adapter is built for every emission, because it depends on the report's scheme.
    val turnoverFieldAnswersAdapter = TurnoverFieldAnswersAdapter(report.scheme)
    bindingRequired.fields.adapter = turnoverFieldAnswersAdapter
    turnoverFieldAnswersAdapter.submitList(report.turnoverFieldAnswers)

    bindingRequired.timeText.text = getFormat("dd-MM-yyyy HH:mm").format(report.createdAt)
    bindingRequired.periodText.text = fromHtml(report.company.name)

    // Falls back to report.account, which must then be non-null or a NullPointerException is
    // thrown.
    val filledInBy = report.filledInByAccount ?: report.account!!
    val filledInByCompany = report.filledInByCompany ?: report.company
    bindingRequired.filledIn.text = TextUtils.concat(fromHtml(filledInBy.name), " | ", fromHtml(filledInByCompany.name))
    bindingRequired.scheme.text = fromHtml(report.scheme.name)

    if (report.revisions.isNullOrEmpty()) {
      bindingRequired.revisionRow.hide()
    } else {
      bindingRequired.revisionRow.show()
      // Only the first revision's account is pictured. With 3 revisions the label reads "Name +
      // 2".
      val revision = report.revisions[0]
      Profile.setAccountImage(requireContext(), revision.account, bindingRequired.profileImage, Profile.Size.SMALL)
      val name = revision.account.name
      var revisionText = name
      if (report.revisions.size > 1) {
        revisionText += " + " + (report.revisions.size - 1)
      }
      bindingRequired.account.text = fromHtml(revisionText)

      bindingRequired.revisionsIcon.setOnClickListener(::openRevisions)
    }

    val layoutInflater = LayoutInflater.from(requireContext())
    // Drop the question rows of a previous bind before adding new ones
    val oldViews = bindingRequired.reportTable.findViewsByTag(QUESTION_ROW)
    for (oldView in oldViews) {
      bindingRequired.reportTable.removeView(oldView)
    }
    for (turnoverQuestion in report.scheme.turnoverQuestions) {
      val questionRow = TurnoverReportRowBinding.inflate(layoutInflater)
      questionRow.fieldLabel.text = fromHtml(turnoverQuestion.question)

      // Numeric answers are parsed as integers and then re-formatted with the default locale. In
      // an English locale "1234567" becomes "1,234,567". Parsing stops at the first non-digit, and
      // text that does not start with a number makes parse throw ParseException.
      val numberFormat = NumberFormat.getInstance()
      val parseFormat = NumberFormat.getIntegerInstance()

      val allAnswers = report.turnoverQuestionAnswers

      val turnoverQuestionAnswer = allAnswers
        ?.firstOrNull { it.questionId == turnoverQuestion.id }

      // A question with no matching answer, or a null answer list, still gets a row with an empty
      // value.
      if (turnoverQuestionAnswer != null) {
        when (turnoverQuestionAnswer) {
          is OpenSurveyAnswer -> {
            // Throws ClassCastException if an open answer belongs to a question of any other type.
            val openTurnoverQuestion = turnoverQuestion as OpenSurveyQuestion
            val answerText = when (openTurnoverQuestion.format) {
              OpenSurveyQuestion.Format.NUMERIC -> turnoverQuestionAnswer.answer?.let {
                if (it.isBlankText()) "" else numberFormat.format(parseFormat.parse(it))
              }
              else -> turnoverQuestionAnswer.answer?.let { fromHtml(it) }
            }

            questionRow.fieldValue.text = answerText
          }
          is UploadSurveyAnswer -> {
            questionRow.fieldValue.text = fileListLine {
              setContext { requireContext() }
              setFiles { turnoverQuestionAnswer.answers }
              // File clicks are ignored here
              setOnFileClick { { file -> } }
            }
            // Lets the link spans in the file list respond to taps.
            questionRow.fieldValue.movementMethod = LinkMovementMethod.getInstance()
          }
          is MoneyAnswer -> {
            // A null money answer leaves the value blank.
            turnoverQuestionAnswer.answer?.let {
              questionRow.fieldValue.text = it.formattedValue
            }
          }
        }
      }
      // Rows are appended after the table's existing children, in scheme question order.
      bindingRequired.reportTable.addView(questionRow.root)
    }
  }

  companion object {
    private const val QUESTION_ROW = "turnover_question_row"
  }
}
