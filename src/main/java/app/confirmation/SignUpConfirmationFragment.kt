/*
 * Shows the progress of a pending sign-up request and finishes uploading images that were saved
 * during sign-up. When the view is created, the fragment observes the account, and each account it
 * receives drives two paths. One uploads the stored images and attaches the result to the account.
 * The other draws the email and request status panel. The buttons on that panel lead to the
 * resend-mail flow and to a confirmed cancel flow. The pending image list stays in PreferenceStore
 * until the account update succeeds, so a later account emission retries the upload.
 */
package app.confirmation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.login.confirmation.SignUpConfirmationViewModel
import com.ixretec.ixretec.ui.main.AccountViewModel
import com.ixretec.ixretec.ui.uploader.UploaderViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import databinding.FragmentSignUpConfirmationBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import preferences.PreferenceStore
import upload.selection.SelectedFile
import upload.UploadResult

class SignUpConfirmationFragment : BaseFragment() {

    /**
     * The sign-up and uploader view models are scoped to this fragment. The account view model is
     * scoped to the activity, so it is shared with the activity's other fragments.
     */
    private val signUpViewModel: SignUpConfirmationViewModel by viewModels()
    private val uploaderViewModel: UploaderViewModel by viewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Binds to the view that onCreateView inflates, so binding is only usable between view
     * creation and view destruction.
     */
    private val binding by fragmentViewBinding(FragmentSignUpConfirmationBinding::bind)

    /**
     * Injected field; it is only read from click handlers, which run after injection.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sign_up_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the activity's write button while this screen is showing.
        activity?.findViewById<ExtendedFloatingActionButton>(R.id.fabWrite)?.hide()

        signUpViewModel.getAccount().observe(viewLifecycleOwner) { account ->
            account?.let { acc ->
                uploadSignupImages(acc)
                // The status is drawn only when both status and account are non-null; the account
                // !! in showSignupStatus depends on this check.
                acc.signupRequest?.let { sr ->
                    if (sr.status != null && sr.account != null) showSignupStatus(sr)
                }
            }
        }
    }

    private fun uploadSignupImages(account: Account) {
        // Reads the saved image list under the "signup_image_upload" key; the TypeToken supplies
        // the generic List<SelectedFile> type that a plain class reference would erase.
        PreferenceStore.get<List<SelectedFile>>(
            context,
            "signup_image_upload",
            object : TypeToken<List<SelectedFile>>() {}.type
        )?.let {
            // A missing or empty list starts no upload.
            if (it.isNotEmpty()) {
                // Uploads go to the account's active company.
                uploaderViewModel.uploadFiles(it, account.activeCompany)
                    .observe(viewLifecycleOwner, object : ResourceObserver<Resource<List<UploadResult>>>() {
                        override fun onLoading(resource: Resource<List<UploadResult>>?) {}

                        override fun onError(resource: Resource<List<UploadResult>>?) {}

                        override fun onSuccess(resource: Resource<List<UploadResult>>?) {
                            // Attaches the file of the first upload result to the account.
                            signUpViewModel.updateAccount(resource!!.data!![0].file)
                                .observe(viewLifecycleOwner) { updatedAccountResource ->
                                    if (updatedAccountResource?.status == Resource.Status.SUCCESS) {
                                        // The key is cleared only after the account update reports
                                        // SUCCESS. If the upload or the update fails, the list
                                        // stays and is uploaded again on the next account
                                        // emission.
                                        PreferenceStore.remove(context, "signup_image_upload")
                                    }
                                }
                        }
                    })
            }
        }
    }

    private fun showCompleted() {

    }

    private fun showCanceled() {

    }

    private fun showSignupStatus(request: SignupRequest) {

        val status = request.status
        val account = request.account!!
        val email = account.email
        val company = request.toCompany.name
        val community = request.toCommunity.name

        // The resend button starts hidden and is shown again only in the AWAITING_EMAIL_CONFIRM
        // branch.
        binding.resendMail.hide()
        when (status) {
            SignupRequestStatus.AWAITING_EMAIL_CONFIRM -> {
                binding.emailStatus.text = getString(R.string.not_confirmed)
                binding.emailStatus.setTextColor(getStatusColor(Status.StatusEnum.PENDING))
                binding.requestStatus.text = getString(R.string.not_send)
                binding.requestStatus.setTextColor(getStatusColor(Status.StatusEnum.OPEN))
                binding.extraText.text = getString(R.string.confirmation_extra_text, email)
                binding.resendMail.show()
                binding.resendMail.text = getString(R.string.signup_resend_mail)
                binding.resendMail.setOnClickListener { onResendClicked() }
            }
            SignupRequestStatus.AWAITING_REQUEST_ACCEPT -> {
                binding.emailStatus.text = getString(R.string.confirmed)
                binding.emailStatus.setTextColor(getStatusColor(Status.StatusEnum.CLOSED))
                binding.requestStatus.text = getString(R.string.not_confirmed)
                binding.requestStatus.setTextColor(getStatusColor(Status.StatusEnum.PENDING))
                // The company and community names are run through HtmlUtils.fromHtml before they
                // are inserted as format arguments.
                binding.extraText.text = getString(
                    R.string.signup_request_sent,
                    HtmlUtils.fromHtml(company),
                    HtmlUtils.fromHtml(community)
                )
            }
            SignupRequestStatus.SIGNUP_COMPLETED -> {
                showCompleted()
            }
            SignupRequestStatus.SIGNUP_REJECTED -> {
                binding.emailStatus.text = getString(R.string.confirmed)
                binding.emailStatus.setTextColor(getStatusColor(Status.StatusEnum.CLOSED))
                binding.requestStatus.text = getString(R.string.rejected)
                binding.requestStatus.setTextColor(getStatusColor(Status.StatusEnum.OPEN))
            }
            SignupRequestStatus.SIGNUP_CANCELED -> {
                showCanceled()
            }
            else -> {
            }
        }
        // The cancel button is shown after every branch, including completed and rejected
        // requests.
        binding.cancelRequestButton.show()
        binding.cancelRequestButton.setOnClickListener { onCancelClicked() }
    }

    /**
     * Maps each status to a color resource: CLOSED to bondi_blue, PENDING to golden_dream and OPEN
     * to rose. Because this when is used as an expression with no else, it compiles only if these
     * cases cover every StatusEnum value.
     */
    @ColorInt
    private fun getStatusColor(statusEnum: Status.StatusEnum): Int {
        return when (statusEnum) {
            Status.StatusEnum.CLOSED -> ContextCompat.getColor(requireContext(), R.color.bondi_blue)
            Status.StatusEnum.PENDING -> ContextCompat.getColor(requireContext(), R.color.golden_dream)
            Status.StatusEnum.OPEN -> ContextCompat.getColor(requireContext(), R.color.rose)
        }
    }

    private fun resendConfirmationMail() {
        // Logs the analytics event before anything is observed.
        analytics.logEvent("signup_resend_confirm_mail", null)
        // Observes signUpStatus and ties the progress bar and the result to its Resource state.
        signUpViewModel.signUpStatus
            .observe(
                viewLifecycleOwner,
                object : ResourceObserver<Resource<*>>() {
                    override fun onLoading(resource: Resource<*>) {
                        binding.progressBar.show()
                    }

                    override fun onSuccess(resource: Resource<*>) {
                        binding.progressBar.hide()
                        Snackbar.make(binding.parentLayout, R.string.mail_sent, Snackbar.LENGTH_LONG)
                            .show()
                    }

                    // On error the progress bar is hidden and no message is shown.
                    override fun onError(resource: Resource<*>) {
                        binding.progressBar.hide()
                    }
                }
            )
    }

    /**
     * Asks for confirmation before cancelling. Pressing OK turns on the loading state, logs the
     * event, disables credential auto sign-in, asks the account view model to cancel the sign-up
     * and stops listening for account updates.
     */
    private fun confirmCancelSignup() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(getString(R.string.signup_request_cancel_confirm))
        builder.setPositiveButton(
            getString(R.string.ok)
        ) { dialog: DialogInterface?, i: Int ->
            setLoading(
                binding.parentLayout,
                binding.progressBar,
                true
            )
            analytics.logEvent("signup_cancel", null)
            // The coroutine runs on the IO dispatcher and awaits the Play Services task. It is
            // launched in lifecycleScope, so it is cancelled if the fragment is destroyed.
            // cancelSignup on the next line does not wait for it to finish.
            lifecycleScope.launch(Dispatchers.IO) {
                Credentials.getClient(requireActivity())
                    .disableAutoSignIn()
                    .await()
            }
            accountViewModel.cancelSignup(
                getString(R.string.account_type),
                getString(R.string.authentication_TOKEN)
            )
            // Removing the account observers stops any later account emission from uploading
            // images or redrawing the status panel after the cancel.
            signUpViewModel.getAccount().removeObservers(viewLifecycleOwner)
        }
        // The negative button has no action, so pressing back only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.back)) { dialog: DialogInterface?, i: Int -> }
        val dialog = builder.create()
        dialog.show()
    }

    private fun onResendClicked() {
        resendConfirmationMail()
    }

    private fun onCancelClicked() {
        confirmCancelSignup()
    }

    companion object
}
