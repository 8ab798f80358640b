/*
 * Keeps one position, currentStepPosition, and drives everything from goToStep. That method moves
 * the pager, sets which buttons show and tells the Listener, then binds the step once its page
 * exists, through a one-shot layout listener held in pendingBind. Binding swaps the header view
 * and moves the single titleObserver onto the new step's LiveData. finishStep asks the current
 * StepHost to validate and acts on the answer only while the form is still on that step. Steps
 * show only after setStepAdapter; a position restored earlier is applied then.
 */
package com.ixretec.ixretec.ui.form.v2

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.step.StepHost
import app.step.StepPagerAdapter
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedTitle
import com.ixretec.ixretec.view.ProgressStepper
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator

/**
 * A form of several steps, one page each, from a [StepPagerAdapter] whose pages are [StepHost]s.
 * Above the page: the step indicator, the step's title (its result LiveData) and its header view
 * (its createView); below it the back, next and confirm buttons. Next and confirm validate the
 * step first: then next shows the following step and confirm (on the last step) submits.
 * Step fragments find the form by its tag "form".
 */
class MultiStepFormLayoutV2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Only onStepChanged must be implemented; the other two callbacks do nothing by default.
     */
    interface Listener {
        fun onStepChanged(step: Int)

        /** The last step was validated with the confirm button. */
        fun onSubmit() {}

        /** The form went back to its first step through [reset]. */
        fun onReset() {}
    }

    interface StepListener : Listener

    val stepIndicator: ProgressStepper
    val progressBar: ProgressBar
    private val title: TextView
    private val header: FrameLayout
    private val pager: ViewPager2
    private val buttons: View
    private val backButton: Button
    private val nextButton: Button
    private val confirmButton: Button

    /**
     * Changed only by goToStep and onRestoreInstanceState, so it can hold a position before any
     * adapter is set.
     */
    var currentStepPosition: Int = 0
        private set

    private var stepAdapter: StepPagerAdapter? = null
    private var listener: Listener? = null

    private var titleSource: LiveData<FormattedTitle>? = null
    /**
     * One shared instance, so bindStep can remove it from the previous step's LiveData; a null
     * title clears the text.
     */
    private val titleObserver = Observer<FormattedTitle?> { title.text = it?.format(context) }
    /**
     * At most one layout listener waits at a time; a newer goToStep removes the older one.
     */
    private var pendingBind: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        orientation = VERTICAL
        // A tag set in XML is kept; only an untagged form gets "form".
        if (tag == null) tag = "form"
        LayoutInflater.from(context).inflate(R.layout.multi_step_form_v2, this, true)
        stepIndicator = findViewById<ProgressStepper>(R.id.step_indicator)
        progressBar = findViewById<ProgressBar>(R.id.form_progress)
        title = findViewById<TextView>(R.id.form_title)
        header = findViewById<FrameLayout>(R.id.form_header)
        pager = findViewById<ViewPager2>(R.id.form_pager)
        buttons = findViewById<View>(R.id.form_buttons)
        backButton = findViewById<Button>(R.id.form_back_button)
        nextButton = findViewById<Button>(R.id.form_next_button)
        confirmButton = findViewById<Button>(R.id.form_confirm_button)
        // Steps change only through the buttons and the steps themselves.
        pager.isUserInputEnabled = false
        backButton.setOnClickListener { goToPreviousStep() }
        nextButton.setOnClickListener { finishStep() }
        confirmButton.setOnClickListener { finishStep() }
    }

    fun setStepAdapter(adapter: StepPagerAdapter) {
        stepAdapter = adapter
        pager.adapter = adapter
        // A step whose short name is null gets an empty label.
        stepIndicator.setupWithViewPager(pager) { adapter.getShortStepNames()(it) ?: "" }
        // Applies a position restored before the adapter existed, or 0 on a new form.
        goToStep(currentStepPosition)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setConfirmButtonText(textResId: Int) {
        confirmButton.setText(textResId)
    }

    fun setConfirmButtonText(text: CharSequence) {
        confirmButton.text = text
    }

    /**
     * With 3 steps, position 2 is last; with no adapter the last index is -1, so no position is.
     */
    private fun isLastStep(): Boolean = currentStepPosition == (stepAdapter?.itemCount ?: 0) - 1

    /** Shows the step without validating the current one. */
    fun goToStep(step: Int) {
        currentStepPosition = step
        pager.setCurrentItem(step, true)
        // A one-step form shows neither back nor next, only confirm.
        backButton.visibility = if (step == 0) View.GONE else View.VISIBLE
        nextButton.visibility = if (isLastStep()) View.GONE else View.VISIBLE
        confirmButton.visibility = if (isLastStep()) View.VISIBLE else View.GONE
        // The listener hears of the change before the new step is bound.
        listener?.onStepChanged(step)
        bindStepWhenShown(step)
    }

    fun goToPreviousStep() {
        // On the first step this does nothing and the listener is not called.
        if (currentStepPosition > 0) goToStep(currentStepPosition - 1)
    }

    /** Same as [goToPreviousStep]. */
    fun previousPage() = goToPreviousStep()

    /** Back to the first step. */
    fun reset() {
        goToStep(0)
        // onStepChanged(0) comes first, then onReset, even when the form was already on step 0.
        listener?.onReset()
    }

    /**
     * Validates the current step; when it passes, shows the next step, or on the last step
     * submits. A failed step shows its error message, when it has one, as the title.
     */
    fun finishStep() {
        val step = currentStepPosition
        // Without an adapter, or without a host for this step, the click is ignored.
        val host = stepAdapter?.getStepHost(step) ?: return
        host.addValidationListener(object : Validator.ValidationListener {
            override fun onValidationSucceeded() {
                // Validation may answer later: if the form moved meanwhile, for example back from
                // step 1 to 0, the success for step 1 is dropped.
                if (step != currentStepPosition) return
                if (isLastStep()) listener?.onSubmit() else goToStep(step + 1)
            }

            override fun onValidationFailed(errors: List<ValidationError>) {
                // The message stays as the title until the step is bound again or its LiveData
                // emits.
                host.getErrorMessage()?.let { title.text = it(context) }
            }
        })
        host.validate()
    }

    fun setFormEnabled(enabled: Boolean) {
        backButton.isEnabled = enabled
        nextButton.isEnabled = enabled
        confirmButton.isEnabled = enabled
    }

    /** While loading, the progress bar shows instead of the step and its buttons. */
    fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // INVISIBLE keeps the space of the pager and the buttons, so the form's height does not
        // change while loading.
        pager.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        buttons.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /** Measures the form again, after the content of a step changed its height. */
    fun relayout() {
        pager.requestLayout()
        requestLayout()
    }

    /** The step shown is kept with the view's state, so a form shown again opens on it. */
    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable("super", super.onSaveInstanceState())
        putInt("step", currentStepPosition)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state this class did not save goes to the superclass unchanged.
        if (state !is Bundle) return super.onRestoreInstanceState(state)
        super.onRestoreInstanceState(state.getParcelable("super"))
        // Without an adapter only the position is stored; setStepAdapter shows it later.
        if (stepAdapter != null) goToStep(state.getInt("step")) else currentStepPosition = state.getInt("step")
    }

    /** The page's fragment exists only after the pager laid it out: binds the step then. */
    private fun bindStepWhenShown(step: Int) {
        // Without this, a step left earlier could still bind over the one shown now.
        pendingBind?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val bind = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The page is not created yet, so the listener stays for the next layout pass.
                val host = stepAdapter?.getStepHost(step) ?: return
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                pendingBind = null
                bindStep(host)
            }
        }
        pendingBind = bind
        viewTreeObserver.addOnGlobalLayoutListener(bind)
        // When the page already exists, it is bound now; onGlobalLayout then removes the listener
        // itself.
        stepAdapter?.getStepHost(step)?.let { bind.onGlobalLayout() }
    }

    private fun bindStep(host: StepHost) {
        header.removeAllViews()
        // The header is rebuilt on every bind and hidden when the step supplies no view.
        host.createView(header)?.let { header.addView(it) }
        header.visibility = if (header.childCount > 0) View.VISIBLE else View.GONE

        titleSource?.removeObserver(titleObserver)
        title.text = null
        // Observed with the step fragment's lifecycle, so a host that is not a Fragment makes this
        // cast throw. The old title is cleared first, so a step that has not emitted yet shows
        // nothing from the previous one.
        titleSource = host.getResultLiveData()?.also { it.observe(host as Fragment, titleObserver) }
        title.visibility = if (titleSource != null) View.VISIBLE else View.GONE
    }
}
