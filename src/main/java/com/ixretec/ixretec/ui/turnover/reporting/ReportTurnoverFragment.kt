/*
 * Hosts a multi-step turnover report form. On view creation it sets up the toolbar and back
 * handling, asks the reporting view model to select the report named in the navigation arguments,
 * and feeds that report's scheme into the step adapter. When the form finishes, attached files are
 * uploaded through SurveyAnswerSaver first, and the report is submitted only after that upload
 * succeeds. A successful submit writes the returned report into the nav-graph-scoped shared view
 * model and navigates up. Leaving by the toolbar close icon or by system back both pass through
 * the same unsaved-changes check.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.api.model.TurnoverReport
import app.ui.binding.TurnoverFragmentReportingBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.FormHost
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.ui.turnover.SelectedReportViewModel
import com.ixretec.ixretec.ui.uploader.UploaderViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import form.SurveyAnswerSaver
import javax.inject.Inject
import app.ui.view.viewBinding

class ReportTurnoverFragment :
    TurnoverReportingBaseFragment(R.layout.turnover_fragment_reporting), FormHost {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    val reportingViewModel: TurnoverReportingViewModel by viewModels()
    private val uploaderViewModel: UploaderViewModel by viewModels()

    /**
     * Scoped to the nav_turnover graph, so every fragment in that graph shares this instance; it
     * carries the submitted report back to them.
     */
    private val sharedViewModel: SelectedReportViewModel by hiltNavGraphViewModels(R.id.nav_turnover)

    val args: ReportTurnoverArgs by navArgs()
    private val binding by viewBinding(TurnoverFragmentReportingBinding::bind)
    /**
     * Created in onCreate rather than onViewCreated, so the same adapter is reused when the view
     * is recreated.
     */
    private lateinit var formStepAdapter: TurnoverStepPagerAdapter
    /**
     * Assigned in onViewCreated, so submitReport must not run before the view exists.
     */
    private lateinit var formHandler: SurveyAnswerSaver

    /**
     * Reads through the view binding, so it is only valid between onViewCreated and view
     * destruction.
     */
    override val form: MultiStepFormLayout
        get() = binding.turnoverForm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formStepAdapter = TurnoverStepPagerAdapter(childFragmentManager, requireContext())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button shows the close icon set in onViewCreated, and it takes the same
            // confirmation path as system back.
            android.R.id.home -> {
                confirmExit()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.header.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        (activity as AppCompatActivity).supportActionBar!!.title = ""

        // Registered as enabled and tied to the view lifecycle, so every back press while the view
        // exists goes to confirmExit instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = confirmExit()
        })

        // The `!!` throws if the argument is missing. The flag is true only on a fresh creation
        // and false when the fragment is restored from saved state.
        reportingViewModel.selectReport(args.openReportId!!, savedInstanceState == null)

        binding.turnoverForm.confirmButtonText = getString(R.string.save)

        binding.turnoverForm.stepAdapter = formStepAdapter
        binding.turnoverForm.listener = object : MultiStepFormLayout.StepListener {
            override fun onStepSelected(position: Int) {
                // Positions follow the step order; for example, position 1 maps to
                // "report_turnover_questions", and any index above 2 falls to the undefined name.
                val screenName = when (position) {
                    0 -> "report_turnover_turnover"
                    1 -> "report_turnover_questions"
                    2 -> "report_turnover_confirm"
                    else -> "report_turnover_undefined"
                }

                // Each step selection logs two events: a standard screen view carrying the screen
                // name, and a custom event named after the screen.
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName))
                analytics.logEvent(screenName, null)
            }

            override fun onFinished() {
                analytics.logEvent("report_turnover_submit", null)
                submitReport()
            }
        }

        formHandler = SurveyAnswerSaver(reportingViewModel, childFragmentManager)

        // A null report or a null scheme leaves the adapter unchanged.
        reportingViewModel._openReport.observe(viewLifecycleOwner) { setup ->
            setup?.scheme?.let {
                formStepAdapter.setScheme(it)
            }
        }

        // The notice appears only when there is no saved state, so recreating the view after a
        // configuration change does not show it again.
        reportingViewModel._period.observe(viewLifecycleOwner) { period ->
            if (period != null && period.isOngoing() && savedInstanceState == null) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.turnover_reporting_ongoing)
                    .setPositiveButton(R.string.ok) { _, _ ->
                    }
                    .show()
            }
        }
    }

    private fun confirmExit() {
        // On OK, the dirty flag is cleared before navigating up. The negative button only
        // dismisses the dialog, so the user stays on the form.
        if (reportingViewModel.isDirty()) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.go_back_confirm_changes)
                .setPositiveButton(R.string.ok) { _, _ ->
                    reportingViewModel.setDirty(false)
                    findNavController().navigateUp()
                }
                .setNegativeButton(R.string.back, null)
                .show()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun submitReport() {
        // Loading stays on through the upload and the submit; it is cleared only by an upload
        // failure or a submit error, while success leaves the screen.
        binding.turnoverForm.setLoading(true)
        // The active company is read with `getAccount().value!!`, which throws if the account has
        // not been loaded when the form finishes.
        formHandler.uploadFiles(
            lifecycleOwner = this,
            uploadViewModel = uploaderViewModel,
            progressBar = binding.turnoverForm.progressBar,
            activeCompany = reportingViewModel.getAccount().value!!.activeCompany,
            uploadListener = object : SurveyAnswerSaver.UploadListener {
                override fun onUploadFailed() {
                    binding.turnoverForm.setLoading(false)
                    Toast.makeText(context, R.string.snackbar_upload_error, Toast.LENGTH_SHORT).show()
                }

                override fun onUploadRetry() {
                    binding.turnoverForm.setLoading(true)
                }

                // Submitting is chained here, so the report is sent only after all uploads have
                // succeeded.
                override fun onUploadSucceeded() {
                    observeUploadResult()
                }
            }
        )
    }

    fun showErrorSnackbar(errorType: Resource.ErrorType) {
        // Only SERVER_ERROR gets the server message; every other error type shows the network
        // message.
        val message = when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.snackbar_server_error
            else -> R.string.error_network
        }
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    fun showResourceError(resource: Resource<TurnoverReport>) {
        // The `!!` throws if an error-state resource arrives without an error object.
        showErrorSnackbar(resource.error!!.errorType)
    }

    fun observeUploadResult() {
        // Observed with the view lifecycle as owner, so the callbacks stop once this fragment's
        // view is gone; each submit call adds another observer.
        reportingViewModel.submitReport().observe(viewLifecycleOwner, object : ResourceObserver<Resource<TurnoverReport>>() {
            // The returned data, which may be null, is published to the shared view model before
            // navigating up, so the previous screen can read it.
            override fun onSuccess(resource: Resource<TurnoverReport>?) {
                // Push response to other fragments
                sharedViewModel.selectedReport.value = resource!!.data

                findNavController().navigateUp()
            }

            override fun onLoading(resource: Resource<TurnoverReport>?) {
                binding.turnoverForm.setLoading(true)
            }

            override fun onError(resource: Resource<TurnoverReport>?) {
                binding.turnoverForm.setLoading(false)
                showResourceError(resource!!)
            }
        })
    }
}
