/*
 * Answers AccountManager for the app's account type. addAccount always returns a log-in intent.
 * getAuthToken tries three sources in order: the access token in AndroidTokenStorage, then a token
 * renewed through the API with the stored refresh token and stored before it is returned, and last
 * a log-in intent. Every log-in intent carries the AccountAuthenticatorResponse so the log-in
 * screen can report back to the caller.
 */
package authenticator

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import authapi.ChainelsAuthApi
import com.andretietz.retroauth.AuthToken
import com.andretietz.retroauth.AndroidTokenStorage
import com.andretietz.retroauth.AuthTokenType
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.ui.login.LoginIntentFactory
import java.io.IOException

/**
 * The app's account authenticator. Adding an account opens the log-in screen (the [action]);
 * asking for a token gives the stored one, else one renewed with the stored refresh token, else
 * the log-in screen again ([anonymousAction] for the account named after the app, which sign-up
 * and password reset use before anyone logged in).
 */
class ChainelsAuthenticator(
    private val context: Context,
    private val api: ChainelsAuthApi,
    private val action: String,
    private val anonymousAction: String
) : AbstractAccountAuthenticator(context) {

    /**
     * Holds the tokens per account and AuthTokenType. In this class, only getAuthToken writes to
     * it, after a successful refresh.
     */
    private val storage = AndroidTokenStorage(context)

    private fun loginIntent(
        action: String,
        response: AccountAuthenticatorResponse?,
        accountType: String,
        tokenType: String?
    ): Bundle {
        // When the caller gives no token type, the app's own authentication_TOKEN string is used,
        // the same value that AuthManager.getTokenType returns.
        val intent = LoginIntentFactory.newIntent(action, accountType, tokenType ?: context.getString(R.string.authentication_TOKEN))
            .setPackage(context.packageName)
            .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        return bundleOf(AccountManager.KEY_INTENT to intent)
    }

    /**
     * These are the three keys AccountManager reads from a successful getAuthToken result.
     */
    private fun tokenResult(account: Account, token: String): Bundle = bundleOf(
        AccountManager.KEY_ACCOUNT_NAME to account.name,
        AccountManager.KEY_ACCOUNT_TYPE to account.type,
        AccountManager.KEY_AUTHTOKEN to token
    )

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = loginIntent(action, response, accountType, authTokenType)

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String,
        options: Bundle?
    ): Bundle {
        val type = AuthTokenType(account.type, authTokenType)
        // Any stored access token ends the lookup. The refresh is tried only when storage has
        // none.
        storage.getToken(account, type)?.let { return tokenResult(account, it.accessToken) }

        storage.getRefreshToken(account, type)?.let { refreshToken ->
            try {
                // Runs the refresh synchronously, because the result Bundle must be returned from
                // this call.
                val reply = api.refreshToken(refreshToken).execute()
                val body = reply.body()
                // A refused refresh, an empty body or an IOException all fall through to the
                // log-in intent and leave the stored tokens untouched.
                if (reply.isSuccessful && body != null) {
                    // The new pair replaces the stored one. body.refreshToken may be null when the
                    // endpoint sends none.
                    storage.storeToken(account, type, AuthToken(body.accessToken, body.refreshToken))
                    return tokenResult(account, body.accessToken)
                }
            } catch (e: IOException) {
                // not renewed: log in again
            }
        }
        // Only an account whose name equals the app_name string gets anonymousAction; every other
        // name gets action.
        val loginAction = if (account.name == context.getString(R.string.app_name)) anonymousAction else action
        return loginIntent(loginAction, response, account.type, authTokenType)
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle =
        throw UnsupportedOperationException()

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    /**
     * The label shown for a token type is the type string itself.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null

    /**
     * Answers false for every feature list, so a query that asks this authenticator about features
     * finds none.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        bundleOf(AccountManager.KEY_BOOLEAN_RESULT to false)
}
