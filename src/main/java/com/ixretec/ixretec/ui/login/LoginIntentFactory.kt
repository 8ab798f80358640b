/*
 * Drives the account side of a log-in. accountFor finds or adds the account, saveAccountToken
 * stores its tokens through retroauth's AndroidTokenStorage, and finishLogin records the result
 * and closes the activity. onActivityFinish later passes that result, or a cancel, to the
 * AccountAuthenticatorResponse in the activity's intent. loginResult is the state the last two
 * share, so finishLogin must run first for a success to be reported.
 */
package com.ixretec.ixretec.ui.login

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.andretietz.retroauth.AuthToken
import com.andretietz.retroauth.AndroidTokenStorage
import com.andretietz.retroauth.AuthTokenType
import com.chainelsbv.ixretec.diskuss.R

/**
 * Base of the log-in screen: keeps the logged-in account and its token in the AccountManager and
 * answers the account authenticator that opened the screen ([newIntent]).
 */
abstract class LoginIntentFactory : Fragment() {

    /** Null while the fragment is not attached. */
    val accountManager: AccountManager?
        get() = context?.let { AccountManager.get(it) }

    /** The account type the log-in screen was opened for; the app's own by default. */
    val requestedAccountType: String
        get() = activity?.intent?.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE)
            ?: getString(R.string.account_type)

    /** What [finishLogin] answered; null until then. */
    private var loginResult: Bundle? = null

    fun removeAccount(account: Account) {
        // Does nothing while the fragment is detached.
        accountManager?.removeAccountExplicitly(account)
    }

    /** The account of the requested type with this name, added when there is none yet. */
    fun accountFor(name: String): Account {
        // Throws NullPointerException while the fragment is detached.
        val manager = accountManager!!
        // The first account of the requested type with this name is reused; otherwise one is added
        // with no password and no extras.
        return manager.getAccountsByType(requestedAccountType).firstOrNull { it.name == name }
            ?: Account(name, requestedAccountType).also { manager.addAccountExplicitly(it, null, null) }
    }

    fun saveAccountToken(account: Account, tokenType: String, accessToken: String, refreshToken: String?) {
        // The token type pairs the account's type with tokenType; refreshToken may be null.
        AndroidTokenStorage(requireContext())
            .storeToken(account, AuthTokenType(account.type, tokenType), AuthToken(accessToken, refreshToken))
    }

    /** Ends the log-in with this account: sets it as the activity's result and closes the activity. */
    fun finishLogin(account: Account) {
        val result = bundleOf(
            AccountManager.KEY_ACCOUNT_NAME to account.name,
            AccountManager.KEY_ACCOUNT_TYPE to account.type
        )
        // Kept for onActivityFinish; recorded even when no activity is there to close.
        loginResult = result
        activity?.run {
            setResult(Activity.RESULT_OK, Intent().putExtras(result))
            finish()
        }
    }

    /**
     * Called as the activity closes: the authenticator that opened the screen gets the account, or
     * hears that the log-in was canceled.
     */
    fun onActivityFinish() {
        // Without an authenticator response in the intent, there is nothing to answer.
        val response = activity?.intent
            ?.getParcelableExtra<AccountAuthenticatorResponse>(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
            ?: return
        val result = loginResult
        // Success is reported only when finishLogin ran on this instance; otherwise the
        // authenticator gets ERROR_CODE_CANCELED.
        if (result != null) {
            response.onResult(result)
        } else {
            response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
        }
    }

    /**
     * The extras set by newIntent are read back by requestedAccountType and under KEY_TOKEN_TYPE.
     */
    companion object {
        /** The extra holding the token type to log in for. */
        const val KEY_TOKEN_TYPE = "token_type"

        /** Opens the log-in screen (the activity handling [action]) for this account and token type. */
        fun newIntent(action: String, accountType: String, tokenType: String): Intent =
            Intent(action)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
                .putExtra(KEY_TOKEN_TYPE, tokenType)
    }
}
