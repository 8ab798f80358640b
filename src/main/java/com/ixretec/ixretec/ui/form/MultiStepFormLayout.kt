/*
 * A RelativeLayout that walks the user through the pages of a FormPages adapter in a ViewPager,
 * one validated step at a time. Button taps go to private handlers. Each handler validates the
 * current step through validateStep and, on success, runs an inner action that moves
 * currentStepPosition or calls the StepListener. displayStep brings the pager, button visibility,
 * listener callback, onStepShown and title in line with currentStepPosition. Most paths
 * dereference stepAdapter with !!, so it must be set before navigation, and the position is kept
 * across recreation in a saved Bundle.
 */
package com.ixretec.ixretec.ui.form

import android.content.Context
import android.database.DataSetObserver
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.binding.MultiStepFormBinding
import app.ui.view.hide
import app.ui.view.show
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import form.FormPages
import form.ValidatedForm

class MultiStepFormLayout constructor(
    context: Context,
    attributeSet: AttributeSet?
) : RelativeLayout(context, attributeSet) {

    /**
     * onSecondaryClicked has an empty default body, so hosts may leave it out, while onFinished
     * and onStepSelected must be implemented.
     */
    interface StepListener {

        fun onFinished()

        fun onSecondaryClicked() {

        }

        fun onStepSelected(position: Int)

        companion object {

            // A no-op listener used until the host assigns one, so the actions can call listener
            // without a null check.
            val default = object : StepListener {

                override fun onStepSelected(position: Int) {

                }

                override fun onFinished() {

                }
            }
        }
    }

    abstract inner class StepAction

    /**
     * Index into the adapter's pages. The actions, goToStep and restored state write it, and
     * displayStep and getCurrentStep read it.
     */
    var currentStepPosition: Int = 0

    /**
     * At position 0 it returns without change, so stepping back never makes the index negative.
     */
    inner class PreviousAction : StepAction() {

        fun execute() {
            if (currentStepPosition <= 0) {
                return
            }
            currentStepPosition -= 1
            displayStep(currentStepPosition, true)
        }
    }

    inner class ConfirmAction : StepAction() {

        fun execute() {
            listener.onFinished()
        }
    }

    inner class SecondaryAction : StepAction() {

        fun execute() {
            listener.onSecondaryClicked()
        }
    }

    /**
     * Does nothing on the last page. With 3 pages, position 2 meets 2 >= 3 - 1 and returns.
     */
    inner class NextAction : StepAction() {

        fun execute() {
            val stepPages = stepAdapter!!
            if (currentStepPosition >= stepPages.getCount() - 1) {
                return
            }
            currentStepPosition += 1
            displayStep(currentStepPosition, true)
        }
    }

    var stepAdapter: FormPages? = null
        set(form) {
            field = form
            val pagerAdapter = form!!.asPagerAdapter()
            binding.viewPager.adapter = pagerAdapter
            binding.viewPager.offscreenPageLimit = 10
            binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    displayStep(currentStepPosition, false)
                }
            })
            // A data change in the pages can change the current step's title source, so the title
            // is rebuilt.
            form.asPagerAdapter().registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    super.onChanged()
                    refreshTitle()
                }
            })
        }

    var confirmButtonText: CharSequence? = null
        set(value) {
            field = value
            binding.confirmButton.text = value
        }

    var secondaryConfirmButtonIcon: Drawable? = null
        set(value) {
            field = value
            binding.secondaryConfirmButton.icon = value
        }

    /**
     * Only displayStep reads this, so a change shows on the next step display.
     */
    var hasSecondaryButton = false

    var listener: StepListener = StepListener.default

    var confirmButtonColor = R.color.rose

    val progressBar: ProgressBar
        get() = binding.progressBar

    private fun onNextButtonClick(view: View) {
        validateAndAdvance()
    }

    private fun onBackButtonClick(view: View) {
        goToPreviousStep()
    }

    private fun onFinishButtonClick(view: View) {
        finishWithValidation()
    }

    private fun onSecondaryButtonClick(view: View) {
        validateAndSecondary()
    }

    /**
     * May return null for a position with no form. Callers use ?. and refreshTitle returns early
     * in that case.
     */
    private fun getCurrentStep(): ValidatedForm? {
        return stepAdapter!!.getFormAt(currentStepPosition)
    }

    private fun isLastStep(position: Int): Boolean {
        return position == stepAdapter!!.getCount() - 1
    }

    /**
     * validateWith calls the listener. ConfirmAction runs only after the form's own success
     * handling. If the current form is null, validateStep does nothing, so neither callback fires.
     */
    private fun finishWithValidation() {

        val checkedEnrolleesAdapter = getCurrentStep()

        validateStep(checkedEnrolleesAdapter, object : Validator.ValidationListener {
            override fun onValidationFailed(errors: List<ValidationError>?) {
                checkedEnrolleesAdapter?.onValidationFailed(errors)
            }

            override fun onValidationSucceeded() {
                checkedEnrolleesAdapter?.onValidationSucceeded()
                ConfirmAction().execute()
            }
        })
    }

    private fun validateAndAdvance() {
        val checkedEnrolleesAdapter = getCurrentStep()

        validateStep(checkedEnrolleesAdapter, object : Validator.ValidationListener {
            override fun onValidationFailed(errors: List<ValidationError>?) {
                checkedEnrolleesAdapter?.onValidationFailed(errors)
            }

            override fun onValidationSucceeded() {
                checkedEnrolleesAdapter?.onValidationSucceeded()
                NextAction().execute()
            }
        })
    }

    private fun validateAndSecondary() {
        val checkedEnrolleesAdapter = getCurrentStep()
        validateStep(checkedEnrolleesAdapter, object : Validator.ValidationListener {
            override fun onValidationFailed(errors: List<ValidationError>?) {
                checkedEnrolleesAdapter?.onValidationFailed(errors)
            }

            override fun onValidationSucceeded() {
                checkedEnrolleesAdapter?.onValidationSucceeded()
                SecondaryAction().execute()
            }
        })
    }

    /**
     * With 3 pages, position 0 shows only Next. Position 2 shows Back and Confirm, plus the
     * secondary button if hasSecondaryButton is set. With a single page, only Confirm (and maybe
     * the secondary button) is visible.
     */
    private fun displayStep(position: Int, checkIfEmpty: Boolean) {
        binding.viewPager.currentItem = position
        val lastStep = isLastStep(position)
        val backVisibility = if (position == 0) View.GONE else View.VISIBLE
        val nextVisibility = if (lastStep) View.GONE else View.VISIBLE
        val confirmVisibility = if (!lastStep) View.GONE else View.VISIBLE
        val secondaryVisibility = if (!lastStep || !hasSecondaryButton) View.GONE else View.VISIBLE
        binding.nextButton.visibility = nextVisibility
        binding.backButton.visibility = backVisibility
        binding.confirmButton.visibility = confirmVisibility
        binding.secondaryConfirmButton.visibility = secondaryVisibility
        // The listener hears of the step before the form's onStepShown and before the title
        // refresh.
        listener.onStepSelected(position)
        val checkedEnrolleesAdapter = stepAdapter!!.getFormAt(position)
        checkedEnrolleesAdapter?.onStepShown()
        refreshTitle()
    }

    /**
     * The step state that the title follows, whose observer goes before the next refresh so that
     * an earlier step's state can't overwrite the title.
     */
    private var titleState: LiveData<TurnoverReportingViewModel.FormattedTitle>? = null
    private val titleObserver = Observer<TurnoverReportingViewModel.FormattedTitle?> { state ->
        binding.title.text = state?.format(context)
    }

    /**
     * Title source precedence: the form's errorFormatter, then its turnoverState LiveData, then
     * the string resource formAt.
     */
    fun refreshTitle() {
        titleState?.removeObserver(titleObserver)
        val form = getCurrentStep()
        if (form == null) {
            return
        }

        val errorFormatter = form.errorFormatter
        if (errorFormatter != null) {
            val title = errorFormatter.invoke(context)
            binding.title.text = title
        } else {

            val stateLiveData = form.turnoverState
            // The LiveData title takes effect when its observer fires rather than immediately; the
            // one observer follows only the current step's state.
            if (stateLiveData != null) {
                // The current step is also the lifecycle owner of its state
                titleState = stateLiveData
                // The cast throws if the form is not a Fragment. The observation also ends when
                // that fragment's lifecycle is destroyed.
                stateLiveData.observe(form as Fragment, titleObserver)
            } else {
                val title = context.getString(form.formAt)
                binding.title.text = title
            }
        }
    }

    private val binding: MultiStepFormBinding

    /**
     * Inflates the layout and attaches it to this view. setConfirmButtonText must follow the
     * binding assignment because its setter writes to binding.confirmButton.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = MultiStepFormBinding.inflate(layoutInflater, this, true)
        binding.nextButton.setOnClickListener { onNextButtonClick(it) }
        binding.backButton.setOnClickListener { onBackButtonClick(it) }
        binding.confirmButton.setOnClickListener { onFinishButtonClick(it) }
        binding.secondaryConfirmButton.setOnClickListener { onSecondaryButtonClick(it) }
        setConfirmButtonText(R.string.save)
    }

    /**
     * A null form means no validation and no callback, so the requested action silently does not
     * happen.
     */
    private fun validateStep(form: ValidatedForm?, listener: Validator.ValidationListener) {
        form?.validateWith(listener)
    }

    /**
     * The position is not bounds-checked here. It goes as-is to the pager and to getFormAt.
     */
    fun goToStep(position: Int) {
        currentStepPosition = position
        displayStep(currentStepPosition, false)
    }

    fun goToPreviousStep() {
        getCurrentStep()
        PreviousAction().execute()
    }

    /**
     * Expects the Bundle built by onSaveInstanceState. A missing "selectedPage" falls back to 0.
     * The immediate displayStep needs stepAdapter to be set by this time.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle: Bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("superState"))
        currentStepPosition = bundle.getInt("selectedPage", 0)
        displayStep(currentStepPosition, false)
    }

    /**
     * Stores the parent state under "superState" and the position under "selectedPage", the keys
     * onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putInt("selectedPage", currentStepPosition)
        return bundle
    }

    fun setConfirmButtonText(textResId: Int) {
        confirmButtonText = context.getString(textResId)
    }

    fun setSecondarySubButtonIcon(iconResId: Int) {
        secondaryConfirmButtonIcon = ContextCompat.getDrawable(context, iconResId)
    }

    /**
     * Lets the host trigger the same validated path that the visible primary button would take:
     * finish on the last step, advance otherwise.
     */
    fun submitCurrentStep() {
        if (isLastStep(currentStepPosition)) {
            finishWithValidation()
        } else {
            validateAndAdvance()
        }
    }

    /**
     * Swaps between the progress bar and the form content so only one is visible at a time.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.progressBar.show()
            binding.formLinearLayout.hide()
        } else {
            binding.progressBar.hide()
            binding.formLinearLayout.show()
        }
    }
}
