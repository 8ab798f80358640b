/*
 * Combines cached and network-only signup operations. Open requests are served from the DAO and
 * refreshed through NetworkBoundResource. One-shot actions such as verifying an e-mail or creating
 * an account go through NetworkOnlyResource and store nothing. A few suspend functions return API
 * or DAO results directly to coroutine callers, and accepting or denying a request is the one
 * network action that also changes the cache.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.json.SignupDao
import com.ixretec.ixretec.api.model.CreateAccount
import com.ixretec.ixretec.api.model.EditSignupRequest
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupValidationRequest
import com.ixretec.ixretec.api.model.SignupValidationResult
import com.ixretec.ixretec.api.services.SignupApi
import com.ixretec.ixretec.mvp.Resource
import livedata.NetworkBoundResource
import livedata.NetworkOnlyResource
import retrofit2.Call
import retrofit2.Response

/**
 * Repository for signup requests, account creation and e-mail confirmation
 */
class SignupRepository(
    private val signupApi: SignupApi,
    private val signupDao: SignupDao,
    private val appExecutors: AppExecutors
) {

    fun getOpenSignupRequests(id: String, forceRefresh: Boolean): LiveData<Resource<List<SignupRequest>>> {
        return object : NetworkBoundResource<List<SignupRequest>, List<SignupRequest>>(appExecutors) {
            override fun loadFromDb(): LiveData<List<SignupRequest>> {
                // The cached list is loaded without the id, while the call below passes it to the
                // API.
                return signupDao.loadSignupRequests()
            }

            override fun saveCallResult(item: List<SignupRequest>) {
                signupDao.saveSignupRequests(item)
            }

            override fun shouldFetch(data: List<SignupRequest>?): Boolean {
                // Fetches when the cache is absent or empty or when forceRefresh is set, and each
                // result is handed whole to saveSignupRequests.
                return data == null || data.isEmpty() || forceRefresh
            }

            override fun createCall(): Call<List<SignupRequest>> {
                return signupApi.getOpenSignupRequests(id, "account.contact")
            }
        }.asLiveData()
    }

    fun acceptOrDenySignupRequest(originalSignupRequest: SignupRequest, editedSignupRequest: EditSignupRequest): LiveData<Resource<Void>> {
        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void> {
                return signupApi.editSignupRequest(originalSignupRequest.id, editedSignupRequest)
            }

            /**
             * Keeps the base class behaviour via super, then removes the handled request from the
             * cache on the disk I/O executor, off the thread that runs this hook.
             */
            override fun saveCallResult(v: Void?) {
                super.saveCallResult(v)
                appExecutors.diskIO().execute {
                    signupDao.removeSignupRequest(originalSignupRequest)
                }
            }
        }.asLiveData()
    }

    fun verifyEmail(request: SignupValidationRequest): LiveData<Resource<SignupValidationResult>> {
        return object : NetworkOnlyResource<SignupValidationResult>() {
            override fun createCall(): Call<SignupValidationResult> {
                return signupApi.verifyEmailExists(request)
            }
        }.asLiveData()
    }

    fun createAccount(account: CreateAccount): LiveData<Resource<Void>> {
        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void> {
                return signupApi.createAccount(account)
            }
        }.asLiveData()
    }

    fun confirmEmailToken(token: EmailConfirmToken): LiveData<Resource<Void>> {
        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void> {
                return signupApi.confirmEmailToken(token)
            }
        }.asLiveData()
    }

    fun resendEmailConfirmation(): LiveData<Resource<Void>> {
        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void> {
                return signupApi.resendEmailConfirmation()
            }
        }.asLiveData()
    }

    /**
     * Returns the raw Response, so the caller must check success. Unlike
     * acceptOrDenySignupRequest, this leaves the cached requests untouched.
     */
    suspend fun deleteSignupRequest(signupRequestId: String): Response<Void> {
        return signupApi.deleteSignupRequest(signupRequestId)
    }

    suspend fun getRoles(communityId: String): List<Role> {
        return signupApi.getRoles(communityId, true)
    }

    /**
     * Reads only the local table, so a request is found only once getOpenSignupRequests or another
     * writer has stored it.
     */
    suspend fun getSignupRequest(id: String): SignupRequest {
        return signupDao.getSignupRequest(id)
    }
}
