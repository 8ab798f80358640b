/*
 * Runs the password login screen. A login can start from three places: a saved password fetched
 * from the Google Play services Credentials API when the view is created, the typed username and
 * password, or the email and password that a sign-up flow publishes through the shared
 * SignUpViewModel. Each of these goes through doLogin, which requests an OAuth token and, on
 * success, stores it on a device account and saves the credential. finishLogin then runs, either
 * directly or after the save prompt returns through onActivityResult. loginViewModel.busy is
 * shared state that stops the saved-credential picker from opening once a login or a picker is
 * already under way. showProgress swaps between the form and the progress bar, and failures appear
 * in a Snackbar on the form.
 */
package com.ixretec.ixretec.ui.login

import android.accounts.Account
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.api.model.HttpError
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel
import com.chainelsbv.ixretec.diskuss.BuildConfig
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import databinding.FragmentLoginBinding
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.image.ImageLoader as GlideApp
import kotlinx.coroutines.launch
import authapi.ChainelsAuthApi as OAuthApi
import java.io.IOException
import javax.inject.Inject

class LoginFragment: HiltLoginFragmentBase() {

    private val binding by fragmentViewBinding(FragmentLoginBinding::bind)

    /**
     * Both view models are scoped to login_nav_graph, so the other fragments of that graph share
     * them. SignUpViewModel.submitting is observed here to start a login after sign-up.
     */
    private val signUpViewModel by navGraphViewModels<SignUpViewModel>(R.id.login_nav_graph) { defaultViewModelProviderFactory }

    /**
     * loginViewModel.busy is set when a sign-up login starts or the credential picker opens, and
     * resolveCredentialResult checks it before opening another picker.
     */
    private val loginViewModel by navGraphViewModels<LoginViewModel>(R.id.login_nav_graph) { defaultViewModelProviderFactory }

    @Inject lateinit var oauth: OAuthApi
    /**
     * Set by doLogin once the token request succeeds. It is read later by the save callback and
     * onActivityResult, which both assert it is non-null.
     */
    private var selectedAccount: Account? = null
    /**
     * Assigned in onViewCreated before requestCredentials runs, so it is not usable before the
     * view exists.
     */
    private lateinit var mCredentialsApiClient: CredentialsClient

    @Inject lateinit var analytics: FirebaseAnalytics

    /**
     * Assigned in onCreate, so it is ready before onViewCreated first logs to it.
     */
    lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Logs in with the typed username and password or, when credential is given, with its id and
     * password; that password must then be non-null or the assertion throws. Progress is shown
     * first. On success it stays up while the account and token are stored, and the flow continues
     * in onCredentialSaveComplete. On an HTTP error or an IOException the form comes back with a
     * message. The login analytics event is logged at the end in all of these cases.
     */
    private suspend fun doLogin(username: String, password: String, credential: Credential? = null) {
        val login = credential?.id ?: username
        val pwd = if (credential != null) credential.password!! else password
        // Used only as the analytics method value; the token request does not use it.
        val error_type = "authorization_code"
        showProgress(true)

        var success = false
        try {
            // The same string resource is passed here and used as the token type when the token is
            // saved below.
            val res = oauth.requestToken(login, pwd, getString(R.string.authentication_TOKEN))

            if (res.isSuccessful) {
                // A successful response is expected to carry a body; the assertion throws
                // otherwise.
                val token = res.body()!!
                val accessToken = token.accessToken
                val refreshToken = token.refreshToken
                success = true
                // an account already stored under the app name is removed before the new one is created
                accountManager!!.getAccountsByType(requestedAccountType).find { it.name == getString(R.string.app_name) }?.let { removeAccount(it) }
                // Kept in a field because the save callback and onActivityResult need it after
                // this coroutine has finished.
                selectedAccount = accountFor(login)
                saveAccountToken(selectedAccount!!, getString(R.string.authentication_TOKEN), accessToken, refreshToken)
                val c = Credential.Builder(login)
                    .setPassword(pwd)
                    .build()

                // Login completes only from this callback, so finishLogin runs once the credential
                // has been saved, refused or left unresolved.
                mCredentialsApiClient.save(c).addOnCompleteListener(this::onCredentialSaveComplete)
            } else {
                var error: HttpError? = null
                // An error body that is not valid JSON leaves error null, and the status code
                // alone picks the message.
                if(res.errorBody() != null) {
                    try {
                        error = Gson().fromJson(res.errorBody()!!.charStream(), HttpError::class.java)
                    } catch (e: JsonParseException) {}
                }
                when (res.code()) {
                    // Bad request or unauthorized: the password field shows the error and takes
                    // focus. If the attempt used a saved credential, that credential is deleted
                    // and auto sign-in is turned off, so the rejected password is not offered
                    // again on its own.
                    400, 401 -> {
                        error?.message
                        binding.passwordLayout.setError(getString(R.string.login_fail))
                        binding.passwordLayout.requestFocus()
                        if(credential != null) {
                            mCredentialsApiClient.delete(credential)
                            mCredentialsApiClient.disableAutoSignIn()
                        }
                    }
                    429 -> {
                        val timestamp = res.headers()["retry-after"] ?: ""
                        val now = System.currentTimeMillis()
                        // Retry-After is read as a count of seconds added to now, for example "30"
                        // gives a moment 30 seconds ahead; a missing or unreadable header falls
                        // back to the general login error.
                        val wait = timestamp.toLongOrNull()
                        val `in` = now + (wait ?: 0L) * 1000
                        // Turns the target moment into a relative phrase measured from now, which
                        // fills the rate-limit message.
                        val retry = DateUtils.getRelativeTimeSpanString(`in`, now, 0)
                        val responseError = if (wait == null) getString(R.string.login_error)
                                else getString(R.string.login_error_ratelimit, retry)

                        showErrorMessage(responseError)
                    }
                    else -> {
                        res.code().toString()
                        error?.message
                        showErrorResource(R.string.login_error)
                    }
                }
                crashlytics.log("D/$TAG LoginTask.onPostExecute.showProgress(false)")
                showProgress(false)
            }
        } catch (e: IOException) {
            e.message
            showErrorResource(R.string.error_network)
            showProgress(false)
        }
        // success is true only when the token response was successful; smartLock records whether a
        // saved credential supplied the login.
        analytics.logEvent("login", bundleOf("success" to success,
                                                           "method" to error_type,
                                                           "smartLock" to if(credential!=null) "true" else "false"))
    }

    /**
     * A successful save and an unresolvable failure both finish the login at once. A resolvable
     * failure opens the save prompt with RC_SAVE, and onActivityResult finishes the login when the
     * prompt returns. If the prompt cannot be started, the login finishes anyway.
     */
    private fun onCredentialSaveComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            finishLogin(selectedAccount!!)
        }
        else {
            val e = task.exception
            if (e is ResolvableApiException) {
                try {
                    // Try to resolve the save request. This will prompt the user if
                    // the credential is new.
                    e.startResolutionForResult(requireActivity(), RC_SAVE)
                } catch (exSendIntent: IntentSender.SendIntentException) {
                    // Could not resolve the request
                    finishLogin(selectedAccount!!)
                }
            } else {
                finishLogin(selectedAccount!!)
            }
        }
    }

    /**
     * Prefers the installed app's launch intent and falls back to a market details link. If no
     * activity accepts the intent, a short Snackbar says so instead of the exception escaping.
     */
    private fun openAppStore() {
        var rateAppIntent = requireContext().packageManager.getLaunchIntentForPackage("com.chainelsbv.ixretec")
        if (rateAppIntent == null) {
            rateAppIntent = Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + "com.chainelsbv.ixretec"))
        }
        rateAppIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            requireContext().startActivity(rateAppIntent)
        } catch(ex: ActivityNotFoundException) {
            Snackbar.make(binding.loginForm, "Unable to open app store", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows a dialog whose custom view comes from popup_password_forget; the send button passes
     * the dialog on to onForgotPasswordConfirmed.
     */
    private fun showForgotPasswordDialog() {
        analytics.logEvent("password_forget", null)
        val fragment = this
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.forgot_password)
            .setMessage(getString(R.string.forget_password_info))
            .setView(R.layout.popup_password_forget)
            .setPositiveButton(R.string.msg_send) { dialog, which -> onForgotPasswordConfirmed(fragment, dialog, which) }
            .show()
    }

    /**
     * Reads editTextComment from the dialog's view; if that view or its text is null, nothing is
     * sent. The reset request's result is observed on the view lifecycle. Success logs an event,
     * shows mail_sent and dismisses the dialog. An error shows the server's message when the error
     * body has one, and the network error otherwise.
     */
    private fun onForgotPasswordConfirmed(fragment: LoginFragment, dialog: DialogInterface, which: Int) {
        // MaterialAlertDialogBuilder builds an appcompat AlertDialog, which is why this cast holds
        // and findViewById can reach the custom view.
        val et = (dialog as androidx.appcompat.app.AlertDialog).findViewById<EditText>(R.id.editTextComment)
        et?.text?.let {
            fragment.loginViewModel.requestPasswordReset(it.toString()).observe(fragment.viewLifecycleOwner, object : ResourceObserver<Resource<*>>() {

                override fun onLoading(resource: Resource<*>?) {}

                override fun onSuccess(resource: Resource<*>?) {
                    fragment.analytics.logEvent("password_forget_submit", null)
                    fragment.showErrorResource(R.string.mail_sent,Snackbar.LENGTH_LONG)
                    dialog.dismiss()
                }

                override fun onError(resource: Resource<*>?) {
                    fragment.crashlytics.log("D/$TAG${resource?.error}")
                    if (resource?.error?.errorBody != null)
                        fragment.showErrorMessage(resource!!.error!!.errorBody!!.message,Snackbar.LENGTH_SHORT)
                    else
                        fragment.showErrorResource(R.string.error_network, Snackbar.LENGTH_SHORT)
                }
            })
        }
    }

    private fun navigateToSignUp() {
        findNavController().navigate(R.id.action_loginFragment_to_signUpCompanyFragment)
    }

    /**
     * Only password credentials, whose accountType is null, start a login. The empty username and
     * password are not used, because doLogin takes both values from the credential. Credentials of
     * any other type start nothing here.
     */
    private fun onCredentialRetrieved(credential: Credential) {
        if( credential.accountType == null ) {
            viewLifecycleOwner.lifecycleScope.launch {
                // it's a password credential, do login
                doLogin("", "", credential)
            }
        }
    }

    /**
     * When sign-up reports submitting as true, busy is set so the credential picker will not open
     * over it. doLogin then runs with SignUpViewModel's email and password, which must both be
     * non-null. A value of null or false does nothing.
     */
    private fun onLoginStateChanged(fragment: LoginFragment, submitting: Boolean?) {
        if( submitting == true ) {
            fragment.loginViewModel.busy = true
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.doLogin(fragment.signUpViewModel.email!!, fragment.signUpViewModel.password!!)
            }
            fragment.signUpViewModel.submitting.removeObservers(fragment)
        }
    }

    private fun onLoginButtonClicked(v: View) {
        login()
    }
    private fun onOpenAppStoreClicked(v: View) {
        openAppStore()
    }
    private fun onSignUpClicked(v: View) {
        navigateToSignUp()
    }
    private fun onForgotPasswordClicked(v: View) {
        showForgotPasswordDialog()
    }

    /**
     * Asks for saved credentials that support password login; the result goes to
     * onCredentialsRequestComplete along with this fragment.
     */
    private fun requestCredentials() {
        val request = CredentialRequest.Builder().setPasswordLoginSupported(true).build()
        val fragment = this
        mCredentialsApiClient.request(request).addOnCompleteListener {
            task -> onCredentialsRequestComplete(fragment, task)
        }
    }

    /**
     * A successful request must carry a credential, which is asserted and passed on. A failure
     * without an exception only hides progress so the form shows. A failure with an exception goes
     * to resolveCredentialResult, which may open the picker.
     */
    private fun onCredentialsRequestComplete(fragment: LoginFragment, task: Task<CredentialRequestResponse>) {
        if (task.isSuccessful) {
            val credential = task.result!!.credential!!
            fragment.onCredentialRetrieved(credential)
            return
        }

        val e = task.exception

        if (e == null) {
            fragment.showProgress(false)
        } else {
            fragment.resolveCredentialResult(e)
        }
    }

    /**
     * The picker opens only for a resolvable exception with status RESOLUTION_REQUIRED while busy
     * is false. busy is set after a successful launch, and the choice returns through
     * onActivityResult as RC_READ. Every other case, including a failed launch, hides progress so
     * the user can sign in by hand.
     */
    private fun resolveCredentialResult(e: Exception) {
        if (e is ResolvableApiException && e.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED && !loginViewModel.busy) {
            try {
                e.startResolutionForResult(requireActivity(), RC_READ)
                loginViewModel.busy = true
            } catch (exSendIntent: IntentSender.SendIntentException) {
                showProgress(false)
            }

        } else {
            // The user must create an account or sign in manually.
            crashlytics.log("D/$TAG resolveResult unsuccessfull.showProgress(false) - ${e.message}")
            showProgress(false)
        }
    }

    /**
     * With on true the status bar becomes transparent and translucent over the login screen; with
     * false it goes back to a white bar with dark icons. Both branches need Lollipop for
     * statusBarColor, and the light-icon flag needs API 23. The prod and demo flavors, which get
     * fragment_login in onCreateView, are left untouched.
     */
    private fun setStatusBarStyle(on: Boolean) {
        if( BuildConfig.FLAVOR == "prod" || BuildConfig.FLAVOR == "demo" ) return
        val window = requireActivity().window
        if (on) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
            var flags = window.decorView.systemUiVisibility // get current flag
            if (Build.VERSION.SDK_INT >= 23)
                // The bit is tested first because xor toggles it: if the bit were clear, xor would
                // set it, which is the opposite of what this branch wants.
                if (flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) // remove flag
                    flags = flags xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // With the light-status-bar bit cleared, the icons are drawn light over the
            // transparent bar.
            window.decorView.systemUiVisibility = flags
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.WHITE
            var flags = window.decorView.systemUiVisibility // get current flag
            // These bits are cleared whether or not they were set beforehand.
            flags = flags and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
            window.decorView.systemUiVisibility = flags
            if (Build.VERSION.SDK_INT >= 23)
                // Adds the light-status-bar bit so the icons are drawn dark against the white bar.
                if (flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) // add flag
                    flags = flags.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            // Written a second time because the light bit may have been added after the first
            // write.
            window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * The field texts are read before launching. The coroutine runs in the view lifecycle scope,
     * so it is cancelled if the view is destroyed mid-request.
     */
    fun login() {
        val username = binding.usernameLayout.editText!!.text.toString()
        val password = binding.passwordLayout.editText!!.text.toString()
        viewLifecycleOwner.lifecycleScope.launch {
            doLogin(username, password)
        }
    }

    /**
     * For RC_READ, a chosen credential is read from the result and used to log in, while a
     * cancelled or failed pick hides progress. For RC_SAVE, the prompt's outcome only decides
     * whether save_credentials is logged, and the login finishes either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_READ) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK read result is expected to carry the credential extra; the assertion
                // below throws otherwise.
                val credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                onCredentialRetrieved(credential!!)
            }
            else {
                crashlytics.log("D/$TAG onActivityResult, credential read not ok.showProgress(false)")
                showProgress(false)
            }
        }
        if (requestCode == RC_SAVE) {
            if (resultCode == Activity.RESULT_OK) {
                analytics.logEvent("save_credentials", null)
            }
            finishLogin(selectedAccount!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        crashlytics = FirebaseCrashlytics.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The prod and demo flavors inflate fragment_login and all others inflate
        // fragment_login_whitelabel. binding binds to whichever view is returned, so both layouts
        // need the views it uses.
        return inflater.inflate(if( BuildConfig.FLAVOR == "prod" || BuildConfig.FLAVOR == "demo" ) R.layout.fragment_login else R.layout.fragment_login_whitelabel, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the translucent status bar that onResume set, once the login view goes away.
        setStatusBarStyle(false)
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent("screen_view", bundleOf("screen_name" to "login"))
        // Applied on every resume, so the bar is translucent again after the user returns from
        // another screen.
        setStatusBarStyle(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)  {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve available credentials or prompt the user to set one up.
        crashlytics.log("D/$TAG onViewCreated.showProgress(true)")
        // Progress stays up until the credential request settles, so the form is hidden while a
        // saved password may still log in without input.
        showProgress(true)
        // The client must exist before requestCredentials and any doLogin call, since both use it.
        mCredentialsApiClient = Credentials.getClient(requireActivity())
        requestCredentials()

        val fragment = this
        // Tied to the view lifecycle, so a sign-up submission is picked up only while this view
        // exists.
        signUpViewModel.submitting.observe(viewLifecycleOwner) { submitting -> onLoginStateChanged(fragment, submitting) }

        // demo hides the app store explanation; prod loads the background image and hides
        // sign-up, which the other flavors offer for their brand's communities.
        if( BuildConfig.FLAVOR != "prod" ) { if( BuildConfig.FLAVOR == "demo" ) binding.demoExplain.hide() }
        else {
            GlideApp.with(this).load(R.drawable.login_bg).centerCrop().transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(binding.background)
            binding.signUpTxt.hide()
        }

        binding.loginButton.setOnClickListener { view -> onLoginButtonClicked(view) }
        binding.demoExplain.setOnClickListener { view -> onOpenAppStoreClicked(view) }
        binding.signUpTxt.setOnClickListener { view -> onSignUpClicked(view) }
        binding.forgotPassword.setOnClickListener { view -> onForgotPasswordClicked(view) }
    }


    /**
     * Swaps the form and the progress bar. Visibility is set at once, then each view's alpha
     * animates toward 0 or 1 over the short animation time, and its listener sets the final
     * visibility when the fade ends.
     */
    fun showProgress(show: Boolean) {
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

        binding.loginForm.visibility = if (show) View.GONE else View.VISIBLE
        binding.loginForm.animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 0 else 1).toFloat())
                .setListener(LoginFormFadeListener(show, binding.loginForm))

        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(ProgressFadeListener(show, binding.progressBar))
    }

    fun showErrorResource(resId: Int, duration: Int = Snackbar.LENGTH_LONG) {
        val text = getString(resId)
        showErrorMessage(text, duration)
    }
    fun showErrorMessage(text: String, duration: Int = Snackbar.LENGTH_LONG) {
        // Nothing is shown once the fragment has no context, such as when a late callback arrives
        // after it has detached.
        if( context!=null ) Snackbar.make(binding.loginForm, text, duration).show()
    }


    companion object {
        /**
         * Prefix for the Crashlytics log lines written by this fragment.
         */
        val TAG: String = LoginFragment::class.java.simpleName

        // request codes for reading and saving Smart Lock credentials
        private const val RC_READ = 1
        private const val RC_SAVE = 2
    }
}
