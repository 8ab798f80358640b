/*
 * Wraps the account repository for the login screens, turning an email address into a
 * password-reset request whose result the caller observes as LiveData.
 */
package com.ixretec.ixretec.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.PasswordForgetRequest
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository

class LoginViewModel(
    private val accountRepository: AccountRepository
) : ViewModel() {
    fun requestPasswordReset(email: String): LiveData<Resource<Void>> {
        return accountRepository.forgotPassword(
            PasswordForgetRequest(
                email
            )
        )
    }

    /**
     * Plain mutable flag; nothing in this class reads or sets it.
     */
    var busy: Boolean = false
}
