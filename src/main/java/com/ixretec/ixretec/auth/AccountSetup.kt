/*
 * Registers the first system account of the app's account type with AuthManager, unless
 * AuthManager already holds an account of that type.
 */
package com.ixretec.ixretec.auth

import android.accounts.AccountManager
import android.content.Context

import com.chainelsbv.ixretec.diskuss.R

import auth.AuthManager

class AccountSetup {

    companion object {

        fun ensureAccount(authManager: AuthManager, context: Context) {
            if (authManager.getAccountOrNull(context.getString(R.string.account_type)) != null)
                return

            val account = AccountManager.get(context.applicationContext)
                .getAccountsByType(context.getString(R.string.account_type)).getOrNull(0)
            // Only the first account of that type is checked. If there is none, or its name
            // differs from the app name, nothing is added.
            if (account != null && account.name == context.getString(R.string.app_name)) {
                authManager.addAccount(
                    account.type,
                    account.name
                )
            }
        }
    }
}
