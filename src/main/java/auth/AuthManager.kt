/*
 * Finds, adds and removes the app's account through AccountManager, reads its cached token, and
 * starts the authenticator's log-in flow. The lifecycle callbacks registered at construction keep
 * a weak reference to the activity in front, and login() hands it to AccountManager.addAccount.
 * Callbacks of login() and of logout() with an account are posted through the main-thread handler.
 * Accounts are looked up by type on every call, so whichever account AccountManager lists first
 * for the type is the one read, renamed or removed.
 */
package auth

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.chainelsbv.ixretec.diskuss.R
import java.lang.ref.WeakReference

/**
 * The app's account on the device, kept by Android's AccountManager: the account of an account
 * type is the first one of that type, and its token is the auth token of the app's token type.
 */
class AuthManager(private val application: Application) {

    private val accountManager = AccountManager.get(application)
    /**
     * AccountManager delivers its results on this handler, so the callers' lambdas run on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The activity in front, which the log-in screen is started from. */
    private var resumedActivity = WeakReference<Activity>(null)

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Overwritten on every resume, so the reference names the activity that resumed
                // last.
                resumedActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // Cleared only when the paused activity is the one held, so a pause of another
                // activity does not drop the current one. The weak reference also lets a finished
                // activity be collected.
                if (resumedActivity.get() === activity) resumedActivity = WeakReference(null)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Returns null when there is no account of the type. When there are several, the order
     * AccountManager returns decides which one is used.
     */
    fun getAccountOrNull(accountType: String): Account? =
        accountManager.getAccountsByType(accountType).firstOrNull()

    fun getAccountName(accountType: String): String? = getAccountOrNull(accountType)?.name

    /** The type of the token the app's accounts hold. */
    fun getTokenType(accountType: String): String =
        application.getString(R.string.authentication_TOKEN)

    /** The account's token, or null without an account or token. */
    fun getToken(accountType: String): String? =
        getAccountOrNull(accountType)?.let { accountManager.peekAuthToken(it, getTokenType(accountType)) }

    /** Adds an account without a token. */
    fun addAccount(accountType: String, name: String): Account {
        val account = Account(name, accountType)
        // The account gets no password and no user data, so getToken() returns null for it until a
        // token is stored under the token type.
        accountManager.addAccountExplicitly(account, null, null)
        return account
    }

    /**
     * Asks the account authenticator for a new account, which opens the log-in screen. The callback
     * gets true once the log-in screen added an account and false when it was left. Without an
     * activity in front the log-in screen is started as a new task and the callback is not called;
     * the caller checks the account again when it resumes.
     */
    fun login(accountType: String, tokenType: String, callback: (Boolean) -> Unit) {
        accountManager.addAccount(accountType, tokenType, null, null, resumedActivity.get(), { future ->
            val result = try {
                // Any failure of the future, including a cancel, becomes a null result and so ends
                // in callback(false).
                future.result
            } catch (e: Exception) {
                null
            }
            // Given an activity, AccountManager starts the authenticator's intent itself. An
            // intent therefore shows up in the result only when no activity was in front, and it
            // is then started here as a new task.
            val intent = result?.getParcelable<Intent>(AccountManager.KEY_INTENT)
            if (intent != null) {
                application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                // The callback gets true only when the result names an account. A result without a
                // name, or a failed future, gives false.
                callback(result?.getString(AccountManager.KEY_ACCOUNT_NAME) != null)
            }
        }, mainHandler)
    }

    /** Removes the account with its token, then calls back (at once when there is no account). */
    fun logout(accountType: String, callback: () -> Unit) {
        // With no account of the type, the callback runs at once on the caller's thread, not
        // through the main handler.
        val account = getAccountOrNull(accountType) ?: return callback()
        // The callback runs once AccountManager has finished, whatever the outcome of the removal.
        accountManager.removeAccount(account, null, { callback() }, mainHandler)
    }
}
