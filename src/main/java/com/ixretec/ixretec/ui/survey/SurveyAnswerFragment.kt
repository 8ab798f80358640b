/*
 * Shows one message's survey as a pager of question slides, with navigation buttons, a step
 * indicator and a completion screen, all driven by SurveySubmitViewModel. The view model's
 * currentStep decides which page is shown: swipes write it, onResume reads it back into the pager,
 * and the stepper stream sets which buttons are visible. Finishing validates first and jumps to
 * the first slide with an error. If validation passes, files are uploaded through
 * SurveyAnswerSaver and only then is the survey submitted. A "msgId" argument, set by newInstance,
 * must be present before the view is created.
 */
package com.ixretec.ixretec.ui.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.databinding.FragmentSurveyAnswerBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.uploader.UploaderViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import form.SurveyAnswerSaver
import form.SurveyQuestionAdapter
import javax.inject.Inject
import app.nav.Navigator
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show

class SurveyAnswerFragment : BaseFragment() {
    private lateinit var messageID: String
    /**
     * Holds the latest companyId emitted by the view model; onValidationSucceeded reads it with
     * !!, so a value must have arrived before a successful finish.
     */
    var pendingMessage: String? = null

    @Inject
    lateinit var nav: Navigator

    lateinit var adapter: SurveyQuestionAdapter

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val submitViewModel by viewModels<SurveySubmitViewModel>()
    private val uploaderViewModel by viewModels<UploaderViewModel>()

    private val binding by fragmentViewBinding(FragmentSurveyAnswerBinding::bind)
    private lateinit var formHandler: SurveyAnswerSaver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, so these exist once per fragment instance rather than once per view;
        // the adapter gets the same saver, so answers entered on slides reach the handler that
        // later uploads them.
        formHandler = SurveyAnswerSaver(submitViewModel, childFragmentManager)
        adapter = SurveyQuestionAdapter(requireContext(), childFragmentManager, formHandler)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_survey_answer, container, false)

    override fun onResume() {
        super.onResume()

        analytics.logEvent("screen_view", bundleOf("screen_name" to "survey"))
        // Moves the pager to the stored step without animation, so returning to the screen shows
        // the page that was last selected.
        binding.surveySlides.setCurrentItem(submitViewModel.currentStep.value, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nav.attach(requireActivity() as AppCompatActivity)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        (activity as AppCompatActivity).supportActionBar!!.title = ""

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and is not added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })

        binding.surveyPrevBtn.setOnClickListener {
            // Both prev and next compute the target from the pager's current item when the delayed
            // action runs, not when the click happens; from page 2, next goes to page 3.
            binding.surveySlides.postDelayed({
                binding.surveySlides.setCurrentItem(binding.surveySlides.currentItem - 1, true)
            }, 100)
        }

        binding.surveyNextBtn.setOnClickListener {
            binding.surveySlides.postDelayed({
                binding.surveySlides.setCurrentItem(binding.surveySlides.currentItem + 1, true)
            }, 100)
        }

        binding.surveyFinishBtn.setOnClickListener { goToFirstUnanswered() }

        binding.surveyDoneResultsBtn.setOnClickListener { openResults() }

        binding.surveySlides.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Skips writing an unchanged value, which happens when onResume's setCurrentItem
                // selects the step already stored.
                if (submitViewModel.currentStep.value == position)
                    return

                submitViewModel.currentStep.value = position
            }
        })

        // Reading with !! throws if the fragment was not built through newInstance or given
        // "msgId" by other means.
        messageID = requireArguments().getString("msgId")!!

        binding.surveySlides.adapter = adapter
        // Keeps up to 100 pages on each side of the current one alive, so slides hold their view
        // state instead of being rebuilt while the user pages through.
        binding.surveySlides.offscreenPageLimit = 100

        submitViewModel.setMessageId(messageID)
        // Each emission is a (current, total) pair with current zero-based; (2, 5) shows position
        // 3 of 5 in the indicator string. The buttons depend on it: at current == total - 1,
        // Finish replaces Next. At current 0, Prev becomes INVISIBLE rather than GONE, so the
        // layout keeps its space.
        submitViewModel.stepper.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { (current, total) ->
                binding.surveyQuestionIndicator.text =
                    getString(R.string.survey_question_indicator, current + 1, total)

                // on last page
                if (current == total - 1) {
                    binding.surveyNextBtn.visibility = View.GONE
                    binding.surveyFinishBtn.visibility = View.VISIBLE

                    // canSubmit is read once, when the step changes, so the privacy notice
                    // reflects its value at that moment only.
                    if (submitViewModel.canSubmit.value == true)
                        binding.noticePrivacy.show()
                    else
                        binding.noticePrivacy.hide()
                    // not on last page
                } else {
                    binding.surveyNextBtn.visibility = View.VISIBLE
                    binding.surveyFinishBtn.visibility = View.GONE
                    binding.noticePrivacy.hide()
                }

                // on first page
                if (current == 0)
                    binding.surveyPrevBtn.visibility = View.INVISIBLE
                else
                    binding.surveyPrevBtn.visibility = View.VISIBLE
            }
        submitViewModel.companyId.observe(viewLifecycleOwner) {
            pendingMessage = it
        }

        submitViewModel.questionResource.observe(viewLifecycleOwner,
            object : ResourceObserver<Resource<Question?>>() {
                override fun onSuccess(resource: Resource<Question?>) {
                    binding.progressBar.hide()
                }

                override fun onLoading(resource: Resource<Question?>) {
                    binding.progressBar.show()
                }

                override fun onError(resource: Resource<Question?>) {
                    binding.progressBar.hide()
                }

                // Picks one of three layouts from the survey. A null survey hides the indicator
                // and shows the slides. A completed survey hides slides and indicator and shows
                // the done slide. An open survey shows indicator and slides. The results button
                // appears only when a survey exists and its resultsPublic is true.
                override fun onResourceReceived(resource: Resource<Question?>) {
                    super.onResourceReceived(resource)

                    val question = resource.data
                    val survey = question?.survey

                    if (survey != null && survey.resultsPublic)
                        binding.surveyDoneResultsBtn.show()
                    else
                        binding.surveyDoneResultsBtn.hide()

                    if (survey == null)
                        binding.surveyQuestionIndicator.hide()
                    else if (!survey.hasCompleted)
                        binding.surveyQuestionIndicator.show()

                    if (survey != null && survey.hasCompleted) {
                        binding.surveySlides.hide()
                        binding.surveyDoneSlide.show()
                        binding.surveyQuestionIndicator.hide()
                    } else {
                        binding.surveySlides.show()
                        binding.surveyDoneSlide.hide()
                    }
                }
            })
        submitViewModel.optionItems.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        // The observer does nothing, but it keeps canSubmit observed for the view's lifetime,
        // which it needs if its value updates only while it has an active observer.
        submitViewModel.canSubmit.observe(viewLifecycleOwner)  {  }
    }

    fun handleBackPress() {
        // When the form is dirty, OK clears the flag before finishing the activity, and Back only
        // closes the dialog; a clean form finishes at once.
        if (submitViewModel.isDirty()) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.go_back_confirm_changes_survey)
                .setPositiveButton(R.string.ok) { _, _ ->
                    submitViewModel.setDirty(false)
                    activity?.finish()
                }
                .setNegativeButton(R.string.back, null)
                .show()
        } else
            activity?.finish()
    }

    fun goToFirstUnanswered() {
        if (!submitViewModel.validate()) {
            // Validation sets error on the form items that fail, so the first item with a non-null
            // error is the slide to show; -1 leaves the pager where it is.
            val index = submitViewModel.formItems.value.indexOfFirst { it.error != null }

            if (index != -1)
                binding.surveySlides.setCurrentItem(index, true)
        } else onValidationSucceeded()
    }

    fun openResults() {
        // Uses messageID, which is set in onViewCreated, so this only works after the view has
        // been created.
        analytics.logEvent("view_survey_results", bundleOf("origin" to "end_of_survey"))
        nav.openSurveyResults(messageID)
    }

    private fun onValidationSucceeded() {
        // Submission starts only from onUploadSucceeded. A retry hides the slides and navigation
        // behind the progress bar, and a failure restores them and shows a toast, so the user can
        // try Finish again.
        formHandler.uploadFiles(viewLifecycleOwner, uploaderViewModel,
            binding.progressBar, pendingMessage!!,
            object : SurveyAnswerSaver.UploadListener {
                override fun onUploadSucceeded() {
                    submitSurvey()
                }

                override fun onUploadRetry() {
                    binding.surveySlides.hide()
                    binding.surveySliderNavigation.hide()
                    binding.progressBar.show()
                }

                override fun onUploadFailed() {
                    binding.progressBar.hide()
                    binding.surveySlides.show()
                    binding.surveySliderNavigation.show()

                    Toast.makeText(context, R.string.snackbar_upload_error, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    fun submitSurvey() {
        analytics.logEvent("submit_survey", null)

        // Each call observes a new LiveData returned by submitSurvey. Loading hides the slides and
        // navigation. Success clears the dirty flag so back no longer asks for confirmation. An
        // error restores the slides and navigation for another attempt.
        submitViewModel.submitSurvey().observe(viewLifecycleOwner,
            object : ResourceObserver<Resource<*>>() {
                override fun onSuccess(resource: Resource<*>) {
                    binding.surveySliderNavigation.hide()
                    submitViewModel.setDirty(false)
                }

                override fun onLoading(resource: Resource<*>) {
                    binding.surveySlides.hide()
                    binding.surveySliderNavigation.hide()
                    binding.progressBar.show()
                }

                override fun onError(resource: Resource<*>) {
                    binding.progressBar.hide()
                    binding.surveySlides.show()
                    binding.surveySliderNavigation.show()

                    Toast.makeText(context, R.string.snackbar_server_error, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    companion object {
        /**
         * Stores the id under "msgId", the key onViewCreated reads back.
         */
        fun newInstance(message: String): SurveyAnswerFragment = SurveyAnswerFragment().apply {
            arguments = Bundle().apply {
                putString("msgId", message)
            }
        }
    }
}
