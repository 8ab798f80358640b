/*
 * Gates the turnover section behind a biometric or device-credential check, and shows the selected
 * service's header while the check runs. onCreate builds the BiometricPrompt and starts it on
 * first creation. A successful prompt leads to onBiometricSucceeded. A prompt error falls back to
 * an email and password dialog, which checks the entry through ServiceAuthenticationViewModel and
 * either also calls onBiometricSucceeded or shows field and snackbar errors. Cancelling that
 * dialog logs an error, marks the session unauthenticated and finishes the activity. The header
 * title and cover come from a view model scoped to the nav_turnover graph, so it is shared with
 * that graph's other destinations.
 */
package com.ixretec.ixretec.ui.turnover

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.VerifyResult
import app.ui.binding.ServiceFragmentBinding as ActivityServiceFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.AppExecutors
import app.ui.view.fragmentViewBinding
import app.image.ImageLoader
import javax.inject.Inject

class BioAuthorizeFragment() : Fragment(R.layout.activity_service_fragment) {

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Lazy, so the nav controller is looked up only on first use, once the fragment sits in its
     * NavHost, rather than when the property is initialised.
     */
    private val navBackStackEntry: NavBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_turnover)
    }
    /**
     * Owner and factory both use the nav_turnover back stack entry, so this instance lives as long
     * as that graph and is shared by its fragments instead of being recreated per fragment.
     */
    private val turnoverViewModel: TurnoverListViewmodel by viewModels(
        ownerProducer = { navBackStackEntry },
        factoryProducer = { HiltViewModelFactory(requireActivity(), navBackStackEntry) }
    )

    /**
     * Activity-scoped, so the authenticated or unauthenticated mark set here is seen by other
     * fragments of the same activity.
     */
    private val serviceAuthViewModel: ServiceAuthenticationViewModel by activityViewModels()

    private val binding: ActivityServiceFragmentBinding by fragmentViewBinding(ActivityServiceFragmentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The prompt is rebuilt on every creation so its callback stays attached, but a non-null
        // state means the fragment is being recreated, so it is shown only on first creation.
        val biometricPrompt = BiometricPrompt(
                this,
                appExecutors.mainThread(),
                object : BiometricPrompt.AuthenticationCallback() {
                    // Any prompt error, including the user cancelling, switches to the email and
                    // password dialog rather than leaving the screen.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        showVerifyCredentialsDialog()
                    }

                    // A single failed match only calls super and the prompt stays open for another
                    // try.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        onBiometricSucceeded()
                    }
                })
        if (savedInstanceState == null) {
            biometricPrompt.authenticate(
                        BiometricPrompt.PromptInfo
                                .Builder()
                                .setTitle(getString(R.string.biometric_prompt_title))
                                .setDescription(getString(R.string.biometric_prompt_description))
                                .setDeviceCredentialAllowed(true)
                                .build())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        val collapsingToolbar: CollapsingToolbarLayout = binding.collapsingToolbar
        val toolbar: Toolbar = binding.toolbar
        collapsingToolbar.setupWithNavController(toolbar, navController)

        // Passes true on first creation and false on recreation after a configuration change.
        turnoverViewModel.setReload(savedInstanceState == null)
        turnoverViewModel.service.observe(viewLifecycleOwner) { resource: Resource<Service>? ->
            if (resource != null) {
                val service = resource.data
                if (service != null) {
                    val name = service.name
                    (activity as AppCompatActivity).supportActionBar?.setTitle(HtmlUtils.fromHtml(name))
                    binding.collapsingToolbar.setTitle(HtmlUtils.fromHtml(name))
                    ImageLoader.with(requireContext())
                            .loadString(service.cover?.getResizedUrlLargeOrOriginal())
                            .centerCrop()
                            .placeholder(R.drawable.service_placeholder)
                            .listener(object : RequestListener<Drawable> {
                                // Both listener paths start the postponed enter transition, so it
                                // runs whether the cover loads or fails; returning false lets
                                // Glide still handle the target, setting the image or leaving the
                                // placeholder.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    activity?.supportStartPostponedEnterTransition()
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    activity?.supportStartPostponedEnterTransition()
                                    return false
                                }
                            })
                            .into(binding.toolbarHeader)
                }
            }
        }
    }

    private fun showVerifyCredentialsDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.biometric_prompt_title)
                .setMessage(R.string.biometric_prompt_description)
                .setView(R.layout.dialog_verify_credentials)
                .setOnCancelListener { logAuthorizeErrorAndExit() }
                .setPositiveButton(R.string.login_login, null)
                .create()

        dialog.show()
        // getButton only returns the button once the dialog has been shown, so this must come
        // after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val emailInput: TextInputLayout = dialog.findViewById<TextInputLayout>(R.id.email_input)!!
            val email = emailInput.editText!!.text.toString()
            val passwordInput: TextInputLayout = dialog.findViewById<TextInputLayout>(R.id.password_input)!!
            val password = passwordInput.editText!!.text.toString()
            serviceAuthViewModel.verifyCredentials(email, password)
                    .observe(this, object : ResourceObserver<Resource<VerifyResult>>() {
                        override fun onSuccess(resource: Resource<VerifyResult>) {
                            val verify = resource.data!!
                            // Only a true result closes the dialog; a false one keeps it open with
                            // an error on the password field.
                            if (verify.getResult()) {
                                onBiometricSucceeded()
                                dialog.dismiss()
                            } else {
                                passwordInput.setError(getString(R.string.login_fail))
                            }
                        }

                        override fun onLoading(resource: Resource<VerifyResult>) {}

                        override fun onError(resource: Resource<VerifyResult>) {
                            val apiError = resource.error!!
                            val errorBody = apiError.getErrorBody()
                            val code = errorBody?.getError()
                            // The error code from the body picks the feedback: "emptyF" marks the
                            // password as required, "rate_limit" shows when to retry, and anything
                            // else, including a null code, shows a generic snackbar.
                            if ("emptyF" == code) {
                                passwordInput.setError(getString(R.string.error_required_field))
                            } else if ("rate_limit" == code) {
                                val now = System.currentTimeMillis()
                                // The message is read as a millisecond delay; for example "30000"
                                // gives now + 30000, shown as a relative span 30 seconds ahead.
                                val retryAfter = now + java.lang.Long.valueOf(errorBody!!.getMessage())
                                Snackbar.make(emailInput,
                                        getString(R.string.login_error_ratelimit,
                                                DateUtils.getRelativeTimeSpanString(retryAfter, now, 0)),
                                        Snackbar.LENGTH_LONG
                                ).show()
                            } else {
                                Snackbar.make(
                                        emailInput,
                                        R.string.login_error,
                                        Snackbar.LENGTH_SHORT)
                                        .show()
                            }
                        }
                    })
        }
    }

    private fun onBiometricSucceeded() {
        analytics.logEvent("biometric_authorize_success", null)
        serviceAuthViewModel.markAuthenticated()
        // Shared by prompt success and credential success; pops back to turnoverHomeFragment and
        // keeps it on the stack, since inclusive is false.
        findNavController().popBackStack(R.id.turnoverHomeFragment, false)
    }

    private fun logAuthorizeErrorAndExit() {
        analytics.logEvent("biometric_authorize_error", null)
        serviceAuthViewModel.markUnauthenticated()
        // Finishing the whole activity leaves no unauthenticated turnover screen behind.
        requireActivity().finish()
    }
}
