/*
 * Runs the questions step of a multi-step booking form, using a CreateBookingViewModel owned by
 * the parent fragment. The view model feeds the selected date, the price and the survey questions
 * into the views, and answers go back through a SurveyAnswerSaver wired into the question adapter.
 * validate first requires a chosen start period, then asks the view model and scrolls to the first
 * item with an error. Because the question list changes height, several hooks ask the parent's
 * MultiStepFormLayoutV2 to relayout.
 */
package com.ixretec.ixretec.ui.booking.form

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.databinding.BookingCreateStepQuestionsBinding
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.Validator
import form.SurveyAnswerSaver
import form.SurveyQuestionAdapter

class BookingCreateStepQuestionsFragment : BaseFormStepFragment(R.layout.booking_create_step_questions, R.id.nav_booking) {

	private val binding by fragmentViewBinding(BookingCreateStepQuestionsBinding::bind)

	private lateinit var formHandler: SurveyAnswerSaver
	private lateinit var formQuestionAdapter: SurveyQuestionAdapter

	override fun viewModelClass() = CreateBookingViewModel::class.java

	override fun createViewModel(): CreateBookingViewModel {
		// Using the parent fragment as the store owner gives this step the same instance as any
		// other code that asks the parent for this class.
		return ViewModelProvider(requireParentFragment(), defaultViewModelProviderFactory).get(viewModelClass())
	}

	override fun titleRes() = R.string.issue_add_details
	override fun reportingState(): LiveData<TurnoverReportingViewModel.FormattedTitle> = viewModel.getReportingTitle()

	override fun validate(listener: Validator.ValidationListener) {
		// A missing selection value counts the same as a selection without a start period.
		val hasCheckInOut = viewModel.getSelection().value?.startPeriodKey != null
		if (!hasCheckInOut) {
			// No listener callback fires here, and none fires when the view-model check below
			// fails, so only success is reported.
			show(binding.slotsFeedback)
		} else {
			hide(binding.slotsFeedback)
			if (viewModel.validate()) {
				listener.onValidationSucceeded()
			} else {
				// formItems must hold a value here. indexOfFirst gives -1 when no item has an
				// error, and then nothing scrolls.
				val invalidPosition = viewModel.formItems.value!!.indexOfFirst { it.error != null }
				if (invalidPosition != -1) {
					binding.turnoverQuestionRecycler.scrollToPosition(invalidPosition)
				}
			}
		}
	}

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)

		formHandler = SurveyAnswerSaver(viewModel, childFragmentManager)
		formQuestionAdapter = SurveyQuestionAdapter(requireContext(), childFragmentManager, formHandler, surveyMode = false).apply {
			// Each time the adapter fires this, the list and the parent form are laid out again.
			listener = {
				binding.turnoverQuestionRecycler.requestLayout()
				requireParentFragment().view?.findViewById<MultiStepFormLayoutV2>(R.id.turnover_form)?.relayout()
			}
		}
	}

	override fun onReset() {
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)

		// The empty observer keeps the title LiveData active for the view's lifetime without
		// rendering anything here.
		viewModel.getReportingTitle().observe(viewLifecycleOwner, Observer { })
		viewModel.getSelection().observe(viewLifecycleOwner, Observer { binding.dateText.text = it?.date })
		binding.dateText.setOnClickListener {
			SelectSlotsDialog.create().show(childFragmentManager, "slot_popup")
		}
		viewModel.getPrice().observe(viewLifecycleOwner, Observer {
			// A null price, or a null or empty rate, hides the pricing block.
			if(it?.rate.isNullOrEmpty()) {
				hide(binding.pricingInfo)
			} else {
				show(binding.pricingInfo)
				binding.rateText.text = it?.rate ?: ""
				binding.calculatedText.text = it?.calculated ?: ""
			}
		})

		binding.turnoverQuestionRecycler.isNestedScrollingEnabled = false
		binding.turnoverQuestionRecycler.adapter = formQuestionAdapter

		// Relayout the parent form once, after the first layout pass of the question list
		binding.turnoverQuestionRecycler.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
			override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
				// Removing itself first makes this run on the first layout only, not on every
				// later size change.
				v.removeOnLayoutChangeListener(this)
				requireParentFragment().view?.findViewById<MultiStepFormLayoutV2>(R.id.turnover_form)?.relayout()
			}
		})

		viewModel.getSurveyQuestions().observe(viewLifecycleOwner, Observer {
			formQuestionAdapter.submitList(it)
		})

		// Posting makes the relayout run after onViewCreated returns rather than during view
		// setup.
		binding.root.post {
			requireParentFragment().view?.findViewById<MultiStepFormLayoutV2>(R.id.turnover_form)?.relayout()
		}

		// The root layout must have a LayoutTransition, because it is used here without a null
		// check.
		binding.root.layoutTransition.addTransitionListener(object: LayoutTransition.TransitionListener {
			override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
			}

			// The relayout runs each time an animated child change ends, so the form measures the
			// final sizes.
			override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
				requireParentFragment().view?.findViewById<MultiStepFormLayoutV2>(R.id.turnover_form)?.relayout()
			}
		})
	}

	companion object
}
