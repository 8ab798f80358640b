/*
 * Keeps the app's authentication state and derives from it the account, welcome message, unread
 * notification count, pinned services and branding that the screens observe. A single
 * MutableLiveData of AuthenticationState is the hub: login, logout, cancelSignup, onAuthChanged
 * and updateReload write to it, and switchMap chains start or drop repository loads on each
 * change. Each state carries a reload flag, which decides whether welcome, account refresh and
 * device token registration run. Services come from a MediatorLiveData that joins the auth state
 * with the active community id, so they load only once both are known.
 */
package com.ixretec.ixretec.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import auth.AuthManager
import com.ixretec.ixretec.App
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Welcome
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.auth.DeviceTokenManager
import com.ixretec.ixretec.mvp.Resource
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import livedata.EmptyLiveData
import repositories.AccountRepository
import repositories.NotificationRepository
import repositories.ServicesRepository
import repositories.SignupRepository

/**
 * Receives its repositories and managers through the constructor; all async work runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
class AccountViewModel(
    app: Application,
    private var accountRepo: AccountRepository,
    private var notificationsRepository: NotificationRepository,
    private var signUpRepository: SignupRepository,
    private var serviceRepository: ServicesRepository,
    private var deviceTokenManager: DeviceTokenManager,
    private var authManager: AuthManager
) : AndroidViewModel(app) {

    /**
     * Plain copy of the last reload value passed to updateReload, read when resultLive and
     * servicesLive switch to a new source.
     */
    private var reload: Boolean = false
    var isNameMigrationShowing: Boolean = false

    var isWelcomeShowing = false

    /**
     * The subclasses do not override equals, so two states of the same kind and flag still compare
     * unequal, and every assignment reaches distinctUntilChanged observers. Pending and LoggedOut
     * always carry false.
     */
    sealed class AuthenticationState(val reload: Boolean) {
        class Authenticated(reload: Boolean) : AuthenticationState(reload)
        class Unauthenticated(reload: Boolean) : AuthenticationState(reload)
        class Pending() : AuthenticationState(false)
        class LoggedOut() : AuthenticationState(false)
    }

    fun setAuth(agreed: Boolean) {
        updateReload(agreed)
    }

    /**
     * Observed directly by accountLive, resultLive and serviceQuery, and through
     * authenticationStateLive by welcomeLive and getAuthState callers.
     */
    private val authenticationState = MutableLiveData<AuthenticationState>()
    private val authenticationStateLive = authenticationState.distinctUntilChanged()


    /**
     * Not filtered for duplicates; serviceQuery compares the community id itself before changing
     * its query.
     */
    private val environmentIdLive = accountRepo.getActiveStateFlow()
        .asLiveData(viewModelScope.coroutineContext)



    private val environmentsLive = accountRepo.getEnvironmentsFlow()
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    private val currentEnvironmentLive = accountRepo.getActiveStateFlow()
        .distinctUntilChanged()
        .map { it?.environment }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Yields a brand only when every environment shares one. For example, brands [A, A, B] become
     * [A, B], size 2, giving null, while [A, A] become [A], which is returned only if its Android
     * app link is non-empty.
     */
    private val brandLive = environmentsLive.map {
        (it?.mapNotNull { env ->
            env.community?.communityMetaData?.brand
        } ?: emptyList()).distinct().let { brands ->
            if (brands.size == 1) {
                brands.firstOrNull {
                    !it.appLinks.android.isNullOrEmpty()
                }
            } else null
        }
    }

    /**
     * Only an Authenticated state with reload true fetches the welcome. A response with a null
     * body emits nothing, a thrown error emits null, and any other state switches to an empty
     * LiveData.
     */
    private val welcomeLive = authenticationStateLive
        .switchMap {
            if (it is AuthenticationState.Authenticated && it.reload) {
                liveData<Welcome?>(viewModelScope.coroutineContext) {
                    try {
                        accountRepo.getWelcome().body()?.let { welcome ->
                            emit(welcome)
                        }
                    } catch (e: Throwable) {
                        emit(null)
                    }
                }
            } else EmptyLiveData.empty<Welcome?>()
        }

    /**
     * Returns the stored account flow at once, so the screen shows cached data, while a refresh
     * launched alongside updates that store when reload is true. Refresh errors go to Crashlytics
     * and do not reach observers.
     */
    private val accountLive = authenticationState.switchMap {
        if (it is AuthenticationState.Authenticated) {
            viewModelScope.launch {
                if (it.reload) {
                    try {
                        accountRepo.updateAccount()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.message
                    }
                }
            }
            accountRepo.getAccountFlow().asLiveData()
        } else EmptyLiveData.empty()
    }

    /**
     * Passes the current reload value as unreadOnly, captured when the auth state changes, not
     * later.
     */
    private var resultLive = authenticationState.switchMap {
        if (it is AuthenticationState.Authenticated) {
            notificationsRepository.getUnreadNotificationCount(
                unreadOnly = reload
            )
        } else EmptyLiveData.empty<Resource<Int>>()
    }

    private val companyLive = accountRepo.getActiveCompanyFlow()
        .asLiveData(viewModelScope.coroutineContext)

    private val communityLive = accountRepo.getActiveCommunityFlow()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Starts from a default query so the first source callback can copy it. Each source replaces
     * the value only when its field differs, which avoids needless switchMap restarts when only
     * other parts of the active state change.
     */
    private val serviceQuery = MediatorLiveData<ServiceQuery>().apply {
        value = ServiceQuery()

        addSource(authenticationState) {  authenticationState ->
            value.let {  query ->
                if (query?.authenticationState != authenticationState) {
                    value = query!!.copy(authenticationState = authenticationState!!)
                }
            }
        }

        addSource(environmentIdLive) {  environment ->
            value.let {  query ->
                val communityEntity = environment?.environment?.communityId
                if (query?.communityEntity != communityEntity) {
                    value = query!!.copy(communityEntity = communityEntity)
                }
            }
        }
    }

    /**
     * For example, an Authenticated query with community id set loads pinned services for that id,
     * forcing a refresh when reload is true; Pending or a null community gives an empty LiveData.
     */
    private val servicesLive = serviceQuery.switchMap { query ->
        if (query.communityEntity != null && query.authenticationState is AuthenticationState.Authenticated) {
            serviceRepository.getPinnedServices(
                communityId = query.communityEntity,
                forceRefresh = reload
            )
        } else EmptyLiveData.empty<Resource<List<Service>>>()
    }

    /**
     * Gives every switchMap an initial state so observers start in the signed-out branch.
     */
    init {
        // default value
        authenticationState.value = AuthenticationState.Unauthenticated(false)
        authenticationState.map { input -> input.reload }
    }

    /**
     * A successful login sets reload true, so the welcome is fetched and the account is refreshed.
     */
    private fun onAuthChanged(success: Boolean) {
        if (success) {
            authenticationState.value = AuthenticationState.Authenticated(true)
        } else {
            authenticationState.value = AuthenticationState.Unauthenticated(false)
        }
    }

    /**
     * With a token and an account name other than the app name, the state becomes Authenticated
     * and keeps the previous reload flag. Otherwise the state becomes Pending until the auth
     * manager's callback reports the result.
     */
    fun login(accountType: String, tokenType: String) {
        val accessToken = authManager.getToken(accountType)
        if (accessToken != null && authManager.getAccountName(accountType) != getApplication<App>().getString(R.string.app_name)) {
            authenticationState.value = AuthenticationState.Authenticated(authenticationState.value?.reload ?: false)
        } else {
            authenticationState.value = AuthenticationState.Pending()
            authManager.login(accountType, tokenType) {
                onAuthChanged(it)
            }
        }
    }

    /**
     * Sets LoggedOut first so derived data is dropped, and unregisters the device token before the
     * auth manager logs out. In the callback the state goes to Unauthenticated, the stored account
     * is removed, and login runs again to start a fresh sign-in.
     */
    fun logout(accountType: String, tokenType: String) {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            authenticationState.value = AuthenticationState.LoggedOut()
            deviceTokenManager.unRegisterDeviceToken()
            authManager.logout(accountType) {
                viewModelScope.launch(viewModelScope.coroutineContext) {
                    authenticationState.value = AuthenticationState.Unauthenticated(false)
                    accountRepo.removeAccount()
                    login(accountType, tokenType)
                }
            }
        }
    }

    /**
     * Registers only while the current state has reload true.
     */
    fun registerDeviceToken() {
        if (authenticationState.value?.reload == true) {
            viewModelScope.launch {
                deviceTokenManager.registerDeviceToken()
            }
        }
    }

    /**
     * Errors are ignored, so callers get no failure signal.
     */
    fun updateAccount() {
        viewModelScope.launch {
            try {
                accountRepo.updateAccount()
            } catch (e: Exception) {
            }
        }
    }

    fun markWelcomeSeen() {
        viewModelScope.launch {
            accountRepo.markWelcomeSeen()
        }
    }

    /**
     * Returns the repository's LiveData directly; nothing here observes or caches it.
     */
    fun confirmEmail(token: String): LiveData<Resource<Void>> {
        return signUpRepository.confirmEmailToken(EmailConfirmToken(token))
    }

    /**
     * Works like logout but first deletes the pending signup request. It requires a stored account
     * with a signup request; otherwise the !! throws inside the coroutine.
     */
    fun cancelSignup(accountType: String, tokenType: String) {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            authenticationState.value = AuthenticationState.LoggedOut()
            deviceTokenManager.unRegisterDeviceToken()
            val signupRequest = accountRepo.getAccount()!!.signupRequest!!
            signUpRepository.deleteSignupRequest(
                signupRequestId = signupRequest.id
            )
            authManager.logout(accountType) {
                viewModelScope.launch(viewModelScope.coroutineContext) {
                    authenticationState.value = AuthenticationState.Unauthenticated(false)
                    accountRepo.removeAccount()
                    login(accountType, tokenType)
                }
            }
        }
    }

    /**
     * Privacy flags are inverted into is_hidden, so privacyEmail true sends is_hidden false for
     * email. Any thrown error becomes a network error.
     */
    fun migrateName(
        firstName: String,
        lastName: String,
        privacyEmail: Boolean,
        privacyPhone: Boolean
    ): LiveData<Resource<Unit>> {
        // On failure an error is emitted after loading.
        return liveData(viewModelScope.coroutineContext) {
            emit(Resource.loading(Unit))
            try {
                accountRepo.editAccount(
                    mapOf(
                        "first_name" to firstName,
                        "last_name" to lastName,
                        "privacy" to listOf(
                            mapOf(
                                "field" to "email",
                                "is_hidden" to !privacyEmail
                            ),
                            mapOf(
                                "field" to "phone",
                                "is_hidden" to !privacyPhone
                            )
                        )
                    )
                )
                // Reloads the stored account, which else keeps asking for the names at the next start.
                accountRepo.refreshAccount()
                emit(Resource.success(Unit))
            } catch (e: Throwable) {
                emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
            }
        }
    }

    /**
     * Fire-and-forget; the change reaches observers through the repository's active state flow.
     */
    fun switchEnvironment(environment: Environment) {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            accountRepo.switchEnvironment(environment)
        }
    }

    /**
     * Emits loading, then success once the repository call returns. Any thrown error becomes a
     * network error with no detail.
     */
    fun switchCompany(
        company: String
    ): LiveData<Resource<Unit>> {
        return liveData(viewModelScope.coroutineContext) {
            emit(Resource.loading(Unit))
            try {
                accountRepo.selectActiveCompany(company)
                emit(Resource.success(Unit))
            } catch (e: Throwable) {
                emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
            }
        }
    }

    fun getWelcomeLive(): LiveData<Welcome?> = welcomeLive

    /**
     * Rebuilds the current state as a new instance of the same kind, which restarts every
     * switchMap even when the flag is unchanged. Pending and LoggedOut ignore the value, and a
     * null state stays null.
     */
    fun updateReload(reloadValue: Boolean) {
        reload = reloadValue
        val oldValue = authenticationState.value
        val newValue = when (oldValue) {
            null -> null
            is AuthenticationState.Authenticated -> AuthenticationState.Authenticated(reloadValue)
            is AuthenticationState.Pending -> AuthenticationState.Pending()
            is AuthenticationState.Unauthenticated -> AuthenticationState.Unauthenticated(reloadValue)
            is AuthenticationState.LoggedOut -> AuthenticationState.LoggedOut()
        }
        authenticationState.value = newValue
    }

    // === LIVEDATA ===
    fun getAuthState(): LiveData<AuthenticationState> = authenticationStateLive
    fun getEnvironments(): LiveData<List<Environment>> = environmentsLive
    fun getAccount(): LiveData<Account> = accountLive
    fun getReload(): Boolean = reload
    fun getCurrentEnvironmentLive(): LiveData<Environment?> = currentEnvironmentLive
    fun getResultLive(): LiveData<Resource<Int>> = resultLive
    fun getBrandLive(): LiveData<Brand?> = brandLive
    fun getCompanyLive(): LiveData<FullCompany?> = companyLive
    fun getCommunityLive(): LiveData<CommunityEntity?> = communityLive
    fun getServicesLive(): LiveData<Resource<List<Service>>> = servicesLive

    /**
     * Default matches the initial auth state and no community, so servicesLive starts empty.
     */
    data class ServiceQuery(
        val authenticationState: AuthenticationState = AuthenticationState.Unauthenticated(false),
        val communityEntity: String? = null
    )
}
