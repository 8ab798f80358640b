/*
 * Exposes the notification list and the active company's open signup requests as LiveData, both
 * driven by a shared reload flag that setReload sets. Notifications query the repository again
 * each time the flag changes. Signup requests go through a MediatorLiveData that merges the flag
 * with the active company id from the account repository's flow, so either a reload or a company
 * switch starts a new lookup. Accept and reject forward an EditSignupRequest with the matching
 * status to the signup repository. The suspend functions fetch roles and single requests directly.
 */
package com.ixretec.ixretec.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AssignRole
import com.ixretec.ixretec.api.model.EditSignupRequest
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.mvp.Resource
import livedata.EmptyLiveData
import repositories.AccountRepository
import repositories.NotificationRepository
import repositories.SignupRepository

class NotificationsViewModel(
    private val repository: NotificationRepository,
    private val accountRepository: AccountRepository,
    private val signUpRepository: SignupRepository
) : ViewModel() {
    data class SignupRequestQuery(
        val reload: Boolean,
        val companyId: String?
    )

    /**
     * Nothing is emitted until setReload is first called, so notifications stays without a value
     * until then.
     */
    private var reload = MutableLiveData<Boolean>()

    // Combines the reload flag with the id of the active company
    private val queryState: MediatorLiveData<SignupRequestQuery>

    val notifications: LiveData<Resource<List<Notification>>>
    val signupRequests: LiveData<Resource<List<SignupRequest>>>

    init {
        notifications = reload.switchMap { x: Boolean -> repository.getNotifications(x) }
        queryState = MediatorLiveData()
        /**
         * The value is seeded before the sources are added so that their handlers can read
         * queryState.value with !! and keep the other field unchanged.
         */
        queryState.value = SignupRequestQuery(false, null)
        queryState.addSource(reload) { x: Boolean ->
            queryState.value = SignupRequestQuery(x, queryState.value!!.companyId)
        }
        queryState.addSource(
            accountRepository.getActiveCompanyFlow().asLiveData(viewModelScope.coroutineContext)
        ) { company: FullCompany? ->
            queryState.value = SignupRequestQuery(queryState.value!!.reload, company?.id)
        }
        /**
         * When no company is active, or before the company flow emits, companyId is null and the
         * empty LiveData is used instead of a repository call. For example, setReload(true) with
         * company "c1" active leads to getOpenSignupRequests("c1", true).
         */
        signupRequests = queryState.switchMap { (reload, companyId): SignupRequestQuery ->
            if (companyId != null) {
                return@switchMap signUpRepository.getOpenSignupRequests(
                    companyId,
                    reload
                )
            }
            EmptyLiveData.createEmpty()
        }
    }

    fun acceptSignupRequest(
        request: SignupRequest,
        roles: List<AssignRole?>,
        rights: Account.RightsEnum
    ): LiveData<Resource<Void>> {
        // Accepting sends the chosen roles and rights along with the status, while rejecting sends
        // only the status.
        return signUpRepository.acceptOrDenySignupRequest(
            request,
            EditSignupRequest(SignupRequestStatus.SIGNUP_COMPLETED, roles, rights),
        )
    }

    fun rejectSignupRequest(request: SignupRequest): LiveData<Resource<Void>> {
        return signUpRepository.acceptOrDenySignupRequest(
            request,
            EditSignupRequest(SignupRequestStatus.SIGNUP_REJECTED)
        )
    }

    suspend fun fetchRoles(request: SignupRequest): List<Role> {
        // Roles come from the community the request targets, not from the active company.
        return signUpRepository.getRoles(request.toCommunity.id)
    }

    suspend fun fetchSignupRequest(id: String): SignupRequest? {
        return signUpRepository.getSignupRequest(id)
    }

    fun setReload(value: Boolean) {
        reload.value = value
    }

    fun resyncNotifications(): LiveData<Resource<Void>> {
        return repository.markNotificationsRead()
    }
}
