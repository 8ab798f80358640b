/*
 * Shows the final review step of the booking form from the shared CreateBookingViewModel: the
 * bookable's name, policy and note, the account with its active company, the chosen slot, the
 * price and the survey answers. Each source is observed on its own, so each part of the screen
 * refreshes when its data emits. Validation always passes, so this step only shows what earlier
 * steps gathered. The view model is taken from the parent fragment, which is how this step sees
 * values the other steps set.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookingSlotSelectionPrice
import com.ixretec.ixretec.api.model.BookingSlotSelectionSelected
import com.ixretec.ixretec.databinding.BookingCreateStepConfirmBinding
import app.ui.binding.TurnoverReportRowBinding
import com.ixretec.ixretec.ui.survey.SurveyAnswerRenderer
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.Validator
import app.ui.view.findViewsByTag
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import form.FormQuestion

class BookingConfirmStepFragment : BaseBookingStepFragment(R.layout.booking_create_step_confirm, R.id.nav_booking) {

    private val binding by fragmentViewBinding(BookingCreateStepConfirmBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bookables flow is turned into LiveData, and every observer is bound to
        // viewLifecycleOwner, so no render call touches the binding after the view is destroyed.
        viewModel.getBookables().asLiveData().observe(viewLifecycleOwner) { renderBookable(it) }
        viewModel.getAccount().observe(viewLifecycleOwner) { renderAccount(it) }
        viewModel.getSelection().observe(viewLifecycleOwner) { renderSlot(it) }
        viewModel.getPrice().observe(viewLifecycleOwner) { renderPrice(it) }
        viewModel.getSurveyQuestions().observe(viewLifecycleOwner) { renderQuestions(it) }
    }

    private fun renderBookable(bookable: Bookable) {
        binding.bookableName.text = HtmlUtils.fromHtml(bookable.name)
        // The policy and note notices follow the same rule: hidden when the text is null or empty,
        // otherwise shown with the HTML rendered and trailing whitespace trimmed.
        if (bookable.policy.isNullOrEmpty())
            binding.noticePolicy.hide()
        else {
            binding.noticePolicy.show()
            binding.policyText.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.fromHtml(bookable.policy))
        }
        if (bookable.note.isNullOrEmpty())
            binding.noticeNote.hide()
        else {
            binding.noticeNote.show()
            binding.noteText.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.fromHtml(bookable.note))
        }
    }

    private fun renderAccount(account: Account) {
        // If no company matches activeCompany, the company part falls back to an empty string, so
        // the text ends with the " | " separator.
        val company = account.getCompany(account.activeCompany)
        binding.accountInfo.text = TextUtils.concat(HtmlUtils.fromHtml(account.name), " | ", HtmlUtils.fromHtml(company?.name ?: ""))
    }

    private fun renderSlot(selection: BookingSlotSelectionSelected?) {
        // A null selection clears the date and duration to empty strings. Duration is written
        // twice: once to the summary and once to the pricing row.
        binding.dateText.text = selection?.date ?: ""
        binding.durationText.text = selection?.duration ?: ""
        binding.pricingField.fieldDuration.text = selection?.duration ?: ""
    }

    private fun renderPrice(data: BookingSlotSelectionPrice?) {
        // The pricing icon is always hidden. The price row shows only when calculated is non-null
        // and non-empty, and a missing rate leaves the rate blank. The indication group below is
        // decided on its own, so it can show without a price.
        binding.pricingField.fieldIcon.hide()
        if (data?.calculated != null && data.calculated.isNotEmpty()) {
            binding.pricingField.root.show()
            binding.pricingField.fieldPrice.text = data.calculated
            binding.pricingField.fieldRate.text = data.rate ?: ""
        } else {
            binding.pricingField.root.hide()
        }
        if (data?.indication.isNullOrEmpty()) {
            binding.pricingInfoGroup.hide()
        } else {
            binding.pricingInfo.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.fromHtml(data?.indication ?: ""))
            binding.pricingInfoGroup.show()
        }
    }

    private fun renderQuestions(data: List<FormQuestion>?) {
        if (data != null) {
            // Every view tagged "turnover_question_row" is removed before rows are added. A null
            // list leaves the table as it is, while an empty list only clears it.
            binding.reportTable.findViewsByTag("turnover_question_row").forEach(binding.reportTable::removeView)
            if (data.isNotEmpty()) {
                for (formQuestion in data) {
                    val question = formQuestion.question
                    val answer = formQuestion.answer
                    // The row is inflated without a parent, so it takes default layout params from
                    // addView.
                    val rowLayout = TurnoverReportRowBinding.inflate(layoutInflater)
                    rowLayout.fieldLabel.text = HtmlUtils.fromHtml(question.question)
                    SurveyAnswerRenderer.renderAnswer(requireContext(), question, answer, rowLayout.fieldValue)
                    binding.reportTable.addView(rowLayout.root)
                }
            }
        }
    }

    /**
     * This step has no fields to check, so the listener succeeds at once.
     */
    override fun validate(listener: Validator.ValidationListener) {
        listener.onValidationSucceeded()
    }

    override fun clearState() { }

    override fun getTitleRes() = R.string.confirm

    override val viewModelClass: Class<CreateBookingViewModel>
        get() = CreateBookingViewModel::class.java
    /**
     * Scoping the view model to the parent fragment gives every step under that parent the same
     * instance.
     */
    override fun onCreateViewModel() = ViewModelProvider(requireParentFragment(), defaultViewModelProviderFactory).get(viewModelClass)
}
