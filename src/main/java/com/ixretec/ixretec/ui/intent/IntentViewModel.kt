/*
 * Forwards a password-reset submission to the account repository and returns its LiveData result
 * for the screen to observe.
 */
package com.ixretec.ixretec.ui.intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.PasswordResetRequest
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository

class IntentViewModel(private val accountRepository: AccountRepository) : ViewModel() {

    fun requestPasswordReset(aid: String, token: String, password: String): LiveData<Resource<Void>> {
        // The request takes the token first and the aid second, the reverse of this method's
        // parameter order.
        return accountRepository.resetPassword(PasswordResetRequest(token, aid, password))
    }

}
