/*
 * Hosts a multi-step issue form, logs analytics for each shown step, and on finishing uploads the
 * chosen items, then submits the issue and closes the activity. onCreate builds the step adapter,
 * and onViewCreated creates the progress dialog and wires the form listener. onFinished calls
 * uploadAndSubmit, which moves through the uploader callbacks to the view model's submit result.
 * The progress dialog and the view model's photo and attachments fields are shared along that
 * path, so the view must exist before submitting.
 */
package app.peldarel

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.FormHost
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.ui.issuereporting.write.PeldaRelViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import upload.MultiFileUploader
import upload.UploadResult
import com.ixretec.ixretec.api.model.File
import javax.inject.Inject

class PeldaRelFragment : BasePeldaRelFragment(), FormHost {

    val viewModel by viewModels<PeldaRelViewModel>()

    @Inject lateinit var uploader: MultiFileUploader
    @Inject lateinit var analytics: FirebaseAnalytics
    lateinit var formStepAdapter: FormStepAdapter

    lateinit var progress: ProgressDialog

    companion object {
        fun newInstance(): PeldaRelFragment {
            return PeldaRelFragment()
        }
    }

    private fun uploadAndSubmit() {
        // The selected items and the item in selectedLocation are uploaded together. If both are
        // null, the list is empty and only the submit step remains.
        val files = viewModel.selectedItems?.toMutableList() ?: mutableListOf()

        viewModel.selectedLocation?.let {
            files.add(it)
        }

        // one extra step for submitting the issue itself
        progress.max = files.size + 1
        // For example, two selected items plus a location give a max of 4. onProgress sets the bar
        // to each reported count, and only submit success sets it to 4.
        progress.isIndeterminate = false
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progress.setProgressNumberFormat(null)
        progress.show()

        // Requires the company LiveData to already hold a value, whose id is passed to the
        // uploader.
        uploader.upload(files, viewModel.companyLiveData.value!!.id, object : MultiFileUploader.UploadListener {
            override fun onProgress(count: Int) {
                progress.progress = count
            }

            override fun onSuccess(uploadedFiles: List<UploadResult>) {
                val attachments = arrayListOf<File>()

                for (uploadedFile in uploadedFiles) {
                    // The upload result matching selectedLocation becomes the photo, and all other
                    // results become attachments.
                    if (viewModel.selectedLocation == uploadedFile.selectedFile) {
                        viewModel.photo = uploadedFile.file
                    } else {
                        attachments.add(uploadedFile.file)
                    }
                }

                viewModel.attachments = attachments
                // Photo and attachments are stored on the view model, and the account is updated
                // before the issue is submitted.
                viewModel.updateAccount()

                val submitResult = viewModel.submitIssue()
                // Loading is ignored, so the dialog stays open. Both outcomes remove the observer
                // so that the result is handled only once.
                submitResult.observe(viewLifecycleOwner, object : ResourceObserver<Resource<IssueV2>>() {
                    override fun onLoading(resource: Resource<IssueV2>) {
                    }

                    override fun onError(resource: Resource<IssueV2>) {
                        progress.dismiss()
                        submitResult.removeObservers(viewLifecycleOwner)
                        showResourceError(resource)
                    }

                    override fun onSuccess(resource: Resource<IssueV2>) {
                        progress.progress = progress.max
                        progress.dismiss()
                        submitResult.removeObservers(viewLifecycleOwner)

                        // RESULT_OK tells the launching activity the issue was sent. If the
                        // fragment is detached, activity is null and nothing happens.
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                })
            }

            // On upload failure no submit is attempted. The form stays open, with a snackbar shown
            // from the toolbar view.
            override fun onError(messagePrefix: String?, cause: Exception?) {
                progress.dismiss()

                Snackbar.make(requireView().findViewById<View>(ViewIds.toolbar), R.string.snackbar_upload_error, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Looked up from the view on every access, so using it before the view is created throws.
     */
    override val form: MultiStepFormLayout
        get() = requireView().findViewById(ViewIds.issue_form)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built once per fragment instance, then attached to the form each time the view is
        // created.
        formStepAdapter = FormStepAdapter(childFragmentManager, requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.create_issue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here rather than in onCreate. uploadAndSubmit uses it, so it can run only after
        // this point.
        progress = ProgressDialog(activity)
        progress.setMessage(resources.getString(R.string.sending))

        requireView().findViewById<MultiStepFormLayout>(ViewIds.issue_form).stepAdapter = formStepAdapter
        requireView().findViewById<MultiStepFormLayout>(ViewIds.issue_form).confirmButtonText = getString(R.string.report_issue_submit)
        requireView().findViewById<MultiStepFormLayout>(ViewIds.issue_form).listener = object : MultiStepFormLayout.StepListener {
            override fun onStepSelected(position: Int) {
                // Indexed by step position. Any position past 2 is logged as
                // report_issue_undefined.
                val steps = arrayOf("report_issue_select_category", "report_issue_details", "report_issue_contact_info")

                val eventName = steps.getOrElse(position) { "report_issue_undefined" }

                // Each step selection logs two events: a screen view carrying the name, and an
                // event named after the step.
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to eventName))
                analytics.logEvent(eventName, null)
            }

            override fun onFinished() {
                analytics.logEvent("report_issue_send", null)
                uploadAndSubmit()
            }
        }

        // The cast requires the host to be an AppCompatActivity. The toolbar becomes the action
        // bar with a close icon and an empty title.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(view.findViewById(ViewIds.toolbar))
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        activity.supportActionBar!!.title = ""
    }

    fun showError(errorType: Resource.ErrorType) {
        // Server errors get the server message, and every other error type gets the network
        // message.
        Snackbar.make(requireView(), if (errorType == Resource.ErrorType.SERVER_ERROR) R.string.snackbar_server_error else R.string.error_network, Snackbar.LENGTH_LONG).show()
    }

    fun showResourceError(resource: Resource<*>) {
        // Requires the resource to carry a non-null error.
        showError(resource.error!!.errorType)
    }
}
