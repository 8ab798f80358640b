/*
 * Backs the sign-up confirmation screen by exposing the current account as LiveData, resending the
 * confirmation email and uploading a profile image. The image update emits loading, then success
 * once the account is edited and refreshed, or an error built from the thrown exception.
 */
package com.ixretec.ixretec.ui.login.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository
import repositories.SignupRepository

class SignUpConfirmationViewModel(
    private val accountRepository: AccountRepository,
    private val signUpRepository: SignupRepository
) : ViewModel() {

    private val account: LiveData<Account> =
        accountRepository.getAccountFlow().asLiveData(viewModelScope.coroutineContext)

    fun getAccount(): LiveData<Account> {
        return account
    }

    /**
     * Each read calls the repository again and returns a new LiveData, so observers should hold
     * the value they got.
     */
    val signUpStatus: LiveData<Resource<Void>>
        get() = signUpRepository.resendEmailConfirmation()

    fun updateAccount(image: File): LiveData<Resource<Unit>> = liveData {
        emit(Resource.loading(Unit))
        try {
            accountRepository.editAccount(mapOf("image" to image))
            accountRepository.refreshAccount()
            emit(Resource.success(Unit))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // failures are reported to the observer as an error result
            emit(Resource.error(ApiResponse<Unit>(ex).error, Unit))
        }
    }
}
