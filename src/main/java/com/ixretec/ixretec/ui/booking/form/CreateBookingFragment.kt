/*
 * Runs the screen where a user creates a booking for one bookable, as a two-step form of questions
 * followed by a confirmation. onViewCreated sets up the entry morph, toolbar, back handling and
 * step pager, and loads the bookable named in the navigation arguments. The form stays hidden
 * until that bookable arrives. Submitting first uploads the form's files through formHandler and,
 * only when that succeeds, observes createBooking. A created booking is passed to the graph-scoped
 * formViewModel before the screen navigates up, while failures reset the loading state and show a
 * toast or snackbar.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.databinding.BookingFragmentCreateBookingBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.ui.uploader.UploaderViewModel
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.ui.view.hide
import app.ui.view.show
import app.ui.view.viewBinding
import androidx.transition.Fade
import app.step.StepPagerAdapter
import form.SurveyAnswerSaver as FormHandler
import com.ixretec.ixretec.ui.booking.HiltFragment
import com.ixretec.ixretec.ui.booking.form.SelectedBookingViewModel as BookingFormViewModel
import javax.inject.Inject

@AndroidEntryPoint
class CreateBookingFragment : HiltFragment(R.layout.booking_fragment_create_booking) {

    /**
     * Assigned at the end of onViewCreated. It is read only in onSubmit, which runs on a user
     * action after setup has finished.
     */
    private lateinit var formHandler: FormHandler
    val viewModel: CreateBookingViewModel by viewModels()
    private val uploaderViewModel: UploaderViewModel by viewModels()
    /**
     * Scoped to the nav_booking graph rather than to this fragment, so its bookingEvent outlives
     * this screen after navigateUp and can be read by other destinations in that graph.
     */
    private val formViewModel: BookingFormViewModel by hiltNavGraphViewModels(R.id.nav_booking)
    val args: CreateBookingFragmentArgs by navArgs()

    private val binding by viewBinding(BookingFragmentCreateBookingBinding::bind)

    @Inject lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the entry transition until onViewCreated has built the views it morphs between. It
        // is released by startPostponedEnterTransition there.
        postponeEnterTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's close icon asks to leave from any step, while the system back button first
        // walks back through the steps.
        return if (item.itemId == android.R.id.home) {
            confirmBackPress()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "create_booking"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Morph the book button into this screen
        val transform = MaterialContainerTransform().apply {
            startView = requireActivity().findViewById(R.id.book_button)
            endView = binding.contentContainer
            // A scrim colour of 0 is fully transparent, so nothing behind the morph is dimmed.
            scrimColor = 0
            containerColor = ThemeUtils.getColorFromAttr(requireContext(), R.attr.colorSurface)
            // The morphing container blends from colorPrimary at the start to colorSurface at the
            // end.
            startContainerColor = ThemeUtils.getColorFromAttr(requireContext(), android.R.attr.colorPrimary)
            endContainerColor = ThemeUtils.getColorFromAttr(requireContext(), R.attr.colorSurface)
        }
        enterTransition = transform
        returnTransition = Fade()

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)

        val actionBar = (activity as AppCompatActivity).supportActionBar
        // The support action bar exists here because setSupportActionBar was just called with the
        // toolbar.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        actionBar.title = ""

        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Only on the first step does back leave the screen. The callback stays
                    // enabled, so a later back press, after the dialog is dismissed, asks again.
                    if (binding.turnoverForm.currentStepPosition == 0) {
                        confirmBackPress()
                    } else {
                        binding.turnoverForm.previousPage()
                    }
                }
            })

        // Hidden until the first bookable emission reaches onBookableChanged.
        binding.turnoverForm.hide()

        viewModel.setBookable(args.bookableId, args.bookingChoice)

        binding.turnoverForm.stepIndicator.hide()
        binding.turnoverForm.setConfirmButtonText(getString(R.string.book))
        // Exactly two steps: index 0 is the questions and index 1 is the confirmation. Any other
        // index falls back to the questions. Step titles are empty and the step indicator is
        // hidden.
        binding.turnoverForm.setStepAdapter(
            StepPagerAdapter(
                this,
                2,
                { index ->
                    when (index) {
                        0 -> BookingCreateStepQuestionsFragment()
                        1 -> BookingConfirmStepFragment()
                        else -> BookingCreateStepQuestionsFragment()
                    }
                },
                { "" }
            )
        )

        // Only the arrival of a value matters; onBookableChanged shows the form and ignores the
        // bookable itself.
        viewModel.getBookables().asLiveData().observe(viewLifecycleOwner) { onBookableChanged(it) }

        startPostponedEnterTransition()

        binding.turnoverForm.setListener(object : MultiStepFormLayoutV2.Listener {

            override fun onStepChanged(step: Int) {
                // Maps the step to an event name, for example step 1 logs
                // "create_booking_confirm".
                val analyticsStep = when (step) {
                    0 -> "create_booking_slots_questions"
                    1 -> "create_booking_confirm"
                    else -> "report_turnover_undefined"
                }
                analytics.logEvent(analyticsStep, bundleOf())
            }

            override fun onSubmit() {

                analytics.logEvent("create_booking_submit", null)

                // Loading stays on through the upload. It is turned off by an upload failure or by
                // the submission observer on error.
                binding.turnoverForm.setLoading(true)

                formHandler.uploadFiles(
                    this@CreateBookingFragment,
                    uploaderViewModel,
                    binding.turnoverForm.progressBar,
                    viewModel.getAccount().value!!.activeCompany,
                    object : FormHandler.UploadListener {
                        override fun onUploadFailed() {
                            binding.turnoverForm.setLoading(false)
                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(context, R.string.snackbar_upload_error, 0).show()
                        }

                        override fun onUploadSucceeded() {
                            // The booking is created only after every upload has succeeded.
                            observeSubmission()
                        }

                        override fun onUploadRetry() {
                            binding.turnoverForm.setLoading(true)
                        }
                    }
                )
            }
        })

        // Must be set before the user can submit, since onSubmit uses it without a check.
        formHandler = FormHandler(viewModel, childFragmentManager)
    }

    private fun confirmBackPress() {
        // With unsaved changes, the user must confirm. OK clears the dirty flag and leaves, while
        // Back just dismisses the dialog. With no changes, the screen leaves at once.
        if (viewModel.isDirty()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.go_back_confirm_changes)
                .setPositiveButton(R.string.ok) { _, _ ->
                    viewModel.setDirty(false)
                    findNavController().navigateUp()
                }
                .setNegativeButton(R.string.back, null)
                .show()
        } else {
            findNavController().navigateUp()
        }
    }

    fun observeSubmission() {
        // Observed with the view lifecycle as owner, so the observer ends with this fragment's view.
        viewModel.createBooking().observe(viewLifecycleOwner, object : ResourceObserver<Resource<Booking>>() {
            override fun onLoading(booking: Resource<Booking>?) {
                binding.turnoverForm.setLoading(true)
            }

            override fun onSuccess(booking: Resource<Booking>?) {
                // Hands the created booking to the graph-scoped model first, so it is there before
                // this screen closes.
                formViewModel.bookingEvent.value = booking!!.data
                findNavController().navigateUp()
            }

            override fun onError(booking: Resource<Booking>?) {
                binding.turnoverForm.setLoading(false)
                showResourceError(booking!!)
            }
        })
    }

    private fun onBookableChanged(bookable: Bookable) {
        binding.turnoverForm.show()
    }

    fun showResourceError(resource: Resource<Booking>) {
        val exception = resource.error
        exception.toString()

        showErrorSnackbar(exception!!.errorType)
    }

    fun showErrorSnackbar(errorType: Resource.ErrorType) {
        // Defaults to the network error message. Only SERVER_ERROR changes it; every other error
        // type shows the network message.
        var message = R.string.error_network

        when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> message = R.string.snackbar_server_error
            else -> {}
        }

        // After the view is destroyed, view is null and no snackbar is shown.
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
        }
    }
}
