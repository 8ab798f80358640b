/*
 * Handles a password-reset link and submits the new password. On creation, and on each new intent,
 * handleIntent checks the stored account, then keeps the "tok" and "AID" query parameters of a
 * VIEW intent whose path ends in "/password"; any other intent finishes the screen. Submitting
 * runs Saripaar validation on the two password fields. On success the stored aid and token go with
 * the new password through IntentViewModel, and the result is observed: an error shows a snackbar,
 * and success shows a dialog whose dismissal returns to login.
 */
package com.ixretec.ixretec.ui.intent

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelLazy
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import auth.AuthManager
import bundle.BundleBuilder
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.ixretec.ixretec.auth.AccountSetup
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.login.LoginIntentFactory
import com.ixretec.ixretec.util.validation.TextInputLayoutAdapter
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword
import com.mobsandgeeks.saripaar.annotation.Password
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ResetPasswordActivity : ResetPasswordBaseActivity(), Validator.ValidationListener {

    /**
     * This field and analytics are lateinit and must be assigned before onCreate runs, because
     * onCreate logs an event and handleIntent reads the account.
     */
    lateinit var authManager: AuthManager

    lateinit var analytics: FirebaseAnalytics


    /**
     * Both stay null until handleIntent stores them, and stay null if the link lacked that query
     * parameter.
     */
    private var token: String? = null
    private var aid: String? = null

    /**
     * Created on first access and kept in this activity's viewModelStore, so it outlives
     * configuration changes.
     */
    private val viewModel: IntentViewModel by ViewModelLazy(IntentViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private lateinit var validator: Validator


    /**
     * Fails when the text is shorter than 8 characters.
     */
    @Password(min = 8, messageResId = R.string.error_password_invalid)
    @BindView(R.id.input_password)
    lateinit var inputPassword: TextInputLayout

    @ConfirmPassword(messageResId = R.string.error_password_unequal)
    @BindView(R.id.input_confirm_password)
    lateinit var inputConfirmPassword: TextInputLayout

    /**
     * Always true, so navigating up builds a new task instead of returning to the one that opened
     * the link.
     */
    override fun shouldUpRecreateTask(targetIntent: Intent): Boolean {
        return true
    }


    // Only a VIEW link to the "/password" page with the app's own account (or none yet) is handled
    private fun handleIntent(intent: Intent) {
        val account = authManager.getAccountOrNull(getString(R.string.account_type))

        if(account != null && account.name != getString(R.string.app_name)) {
            // finish() only schedules closing, so the intent below is still parsed and its
            // parameters stored.
            this.finish()
        } else {
            if(account == null) {
                AccountSetup.ensureAccount(authManager, this)
            }
        }

        val action = intent.action
        if (action == Intent.ACTION_VIEW) {
            // A VIEW intent without data, or a URI without a path, throws here.
            val uri = Uri.parse(intent.data!!.toString())
            // The match is case-sensitive: "/reset/password" passes, but "/Password" finishes the
            // screen.
            if (uri.path!!.endsWith("/password", false)) {
                val tok = uri.getQueryParameter("tok")
                val aid = uri.getQueryParameter("AID")
                storeResetParams(aid, tok)
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun storeResetParams(aid: String?, token: String?) {
        this.token = token
        this.aid = aid
    }

    /**
     * ButterKnife must bind the annotated fields before the Validator is built, since validation
     * reads those fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pass_reset)
        ButterKnife.bind(this)
        validator = Validator(this)
        validator.setValidationListener(this)
        // Lets Saripaar read the entered text from TextInputLayout views, which are the annotated
        // field type.
        validator.registerAdapter(TextInputLayout::class.java, TextInputLayoutAdapter())
        // Clears an error left from an earlier attempt once that view passes.
        validator.setViewValidatedAction { view -> clearError(view) }
        // BURST mode checks every rule and reports all failures at once, not only the first.
        validator.setValidationMode(Validator.Mode.BURST)
        analytics.logEvent("screen_view", BundleBuilder.bundleOf("screen_name" to "password_reset"))
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reparses a link delivered to an already running instance; a null intent throws.
        handleIntent(intent!!)
    }

    private fun clearError(view: View) {
        if (view is TextInputLayout) {
            view.setError(null)
        }
    }

    /**
     * Also reached when the success dialog is dismissed, so both paths open login and close this
     * screen.
     */
    override fun onBackPressed() {
        LoginIntentFactory.newIntent(getString(R.string.authentication_ACTION), getString(R.string.account_type), getString(R.string.authentication_TOKEN)).let { startActivity(it) }
        finish()
    }

    @OnClick
    fun onSubmit() {
        // The result arrives through onValidationSucceeded or onValidationFailed.
        validator.validate()
    }

    override fun onValidationSucceeded() {
        val password = inputPassword.editText!!.text!!
        // Throws if the link lacked "AID" or "tok", because both are non-null asserted.
        val adapter = viewModel.requestPasswordReset(aid!!, token!!, password.toString())

        // Each successful submit attaches a new observer to a new LiveData.
        adapter.observe(this, object : ResourceObserver<Resource<Void>>() {

            override fun onLoading(listener: Resource<Void>) {
            }

            override fun onError(listener: Resource<Void>) {
                val parent = findViewById<CoordinatorLayout>(ViewIds.coordinator)
                // Throws if the error has no body or the body no message.
                Snackbar.make(parent, listener.error!!.getErrorBody()!!.getMessage(), Snackbar.LENGTH_SHORT).show()
            }

            override fun onSuccess(listener: Resource<Void>) {
                analytics.logEvent("password_forget_success", null)
                MaterialAlertDialogBuilder(this@ResetPasswordActivity)
                        .setTitle("Password changed")
                        .setMessage("Your password is successfully changed. You can now login with your new password")
                        .setCancelable(false)
                        .setOnDismissListener({ onBackPressed() })
                        .setPositiveButton(R.string.ok, { dialog, which -> })
                        .show()
            }

        })
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        var focusView: View? = null
        // Sets each message on its view; views other than TextInputLayout and TextInputEditText
        // get no message.
        errors.forEach { error ->
            val view = error.getView()
            if (focusView == null) {
                focusView = view
            }
            val message = error.getCollatedErrorMessage(this)
            if (view is TextInputLayout) {
                view.setError(message)
            } else if (view is TextInputEditText) {
                val textInputEditText = view as TextInputEditText
                textInputEditText.setError(message)
            }
        }
    }
}
