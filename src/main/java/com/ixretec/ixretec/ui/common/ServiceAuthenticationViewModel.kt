/*
 * Tracks whether the user has re-entered credentials within the last fifteen minutes. The time of
 * the last authentication is kept in preferences, so the state survives process restarts, and init
 * derives the first state from it. markAuthenticated sets the state and stores the current time.
 * Credential checks go straight to the repository.
 */
package com.ixretec.ixretec.ui.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.model.VerifyCredentials
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.mvp.Resource
import preferences.PreferenceStore
import repositories.AccountRepository

class ServiceAuthenticationViewModel(context: Application, private val accountRepository: AccountRepository) : AndroidViewModel(context) {

    private val authState = MutableLiveData<AuthenticationState>()

    init {
        refreshAuthState()
    }

    private fun currentTime() = System.currentTimeMillis()
    private fun readLastAuthTime(): Long {
        // A missing value reads as 0, so the elapsed time is huge and the state becomes
        // unauthenticated.
        return PreferenceStore.get(getApplication<Application>(), "service.lastAuthTime", Long::class.javaPrimitiveType) ?: 0L
    }

    fun markAuthenticated() {
        authState.value = AuthenticationState.AUTHENTICATED
        PreferenceStore.put(getApplication<Application>(), "service.lastAuthTime", System.currentTimeMillis())
    }

    fun refreshAuthState() {
        // The window is 15*60*1000 = 900000 ms. An authentication at time t still counts at
        // t+899999 but not at t+900000.
        authState.value = if (currentTime() - readLastAuthTime() < 15 * 60 * 1000)
            AuthenticationState.AUTHENTICATED else AuthenticationState.UNAUTHENTICATED
    }

    fun getAuthState(): LiveData<AuthenticationState> = authState

    fun markUnauthenticated() {
        // The stored timestamp is left alone, so a later refreshAuthState inside the window
        // reports authenticated again.
        authState.value = AuthenticationState.UNAUTHENTICATED
    }

    fun verifyCredentials(email: String, password: String): LiveData<Resource<VerifyResult>> {
        return accountRepository.verifyCredentials(VerifyCredentials(email, password))
    }

    enum class AuthenticationState {
        /**
         * INVALID_AUTHENTICATION is never assigned in this class.
         */
        UNAUTHENTICATED, AUTHENTICATED, INVALID_AUTHENTICATION
    }

    companion object
}
