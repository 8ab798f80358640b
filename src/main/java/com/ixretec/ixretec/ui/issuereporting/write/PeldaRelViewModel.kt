/*
 * Keeps the data of one issue report flow: plain fields that the step fragments set directly,
 * MutableLiveData inputs for category, name and map point, and LiveData drawn from the account and
 * services repositories. submitIssue reads these inputs at the moment the returned LiveData
 * becomes active, builds an IssueV2Request and forwards the repository's save result. For this
 * reason categoryInput and description must be set before that LiveData is observed. updateAccount
 * sends only the profile fields that have been set.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Address
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.message_write.ImageUploader
import com.ixretec.ixretec.ui.messages.MessageListViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import repositories.AccountRepository
import repositories.IssueRepository2
import repositories.ServicesRepository
import upload.selection.SelectedFile

/**
 * Holds the state of the issue write flow that is shared between its step fragments.
 */
class PeldaRelViewModel constructor(
    application: Application,
    private val serviceRepo: ServicesRepository,
    private val accountRepository: AccountRepository,
    private val issueRepo: IssueRepository2
) : AndroidViewModel(application) {

    // Data not supplied from repositories
    var selectedLocation: SelectedFile? = null
    var selectedItems: MutableList<SelectedFile>? = null

    // Values entered during the flow
    var lastName: String? = null
    var firstName: String? = null
    var phone: String? = null
    var photo: File? = null
    var policyAccepted: Boolean = false
    var description: String? = null
    var attachments: List<File> = ArrayList()
    /**
     * Only NONE changes submission: it drops both the point and the name.
     */
    var locationType: IssueLocationType = IssueLocationType.COMPANY

    /**
     * Both flows are collected in viewModelScope's context, so collection ends when the view model
     * is cleared.
     */
    val accountLiveData: LiveData<Account> = accountRepository.getAccountFlow().asLiveData(viewModelScope.coroutineContext)
    val companyLiveData: LiveData<FullCompany?> = accountRepository.getActiveCompanyFlow().asLiveData(viewModelScope.coroutineContext)
    val addressLiveData: LiveData<Address?> = companyLiveData.map { company -> transform(company) }
    /**
     * This emits nothing at all when there is no active community; otherwise it forwards the
     * repository's LiveData for the issue-reporting service.
     */
    var serviceLiveData: LiveData<Resource<Service>> = liveData {
        val community = accountRepository.getActiveCommunity()
        if (community != null) {
            val data = serviceRepo.getIxretecService(
                    community.id, IxretecService.ISSUEREPORTING, false)
            this.emitSource(data)
        }
    }

    /**
     * The mutable input stays private; observers get the read-only nameLiveData, and writes go
     * through setName.
     */
    private val nameInput = MutableLiveData<String>()
    val nameLiveData: LiveData<String>
        get() = nameInput
    private val pointInput = MutableLiveData<LatLng>()
    val pointLiveData: LiveData<LatLng>
        get() = pointInput

    val imageUploader = ImageUploader(getApplication<Application>())

    /**
     * CategorySelectFragment assigns this value directly when a category is picked.
     */
    var categoryInput = MutableLiveData<IssueCategory>()
    val categoriesInput = MutableLiveData<List<IssueCategory>>()

    // True when a public category is chosen from a private account
    val publicCategoryVisibility: LiveData<Boolean> = MessageListViewModel.CombinedLiveData(
        categoryInput, accountLiveData) { category: IssueCategory?, account: Account? ->
        category != null
                && account != null
                && category.visibility == IssueCategory.Visibility.PUBLIC
                && account.visibility == Account.Visibility.PRIVATE
    }

    fun setName(name: String) {
        nameInput.value = name
    }

    fun setPoint(point: LatLng) {
        pointInput.value = point
    }

    /**
     * Observers of the name and point receive null, and a later submitIssue then sends a null name
     * and point.
     */
    fun clearInputs() {
        nameInput.value = null
        pointInput.value = null
    }

    /**
     * Only non-null fields go into the map, so unset fields are left out of the edit. For example,
     * setting only the phone sends {"contact": Contact with that phone}.
     */
    fun updateAccount() {
        val request = mutableMapOf<String, Any>()

        firstName?.let { request["first_name"] = it }
        lastName?.let { request["last_name"] = it }
        phone?.let { request["contact"] = Contact().also { contact -> contact.phone = it } }
        photo?.let { request["image"] = it }

        // The edit runs as a separate coroutine and its result is not returned; it is cancelled if
        // the view model is cleared first.
        viewModelScope.launch(viewModelScope.coroutineContext) {
            accountRepository.editAccount(request)
        }
    }

    fun submitIssue(): LiveData<Resource<IssueV2>> = liveData(viewModelScope.coroutineContext) {
        // The coordinates go in longitude first: LatLng(52.1, 5.3) becomes [5.3, 52.1]. A missing
        // point gives null even when the location type is not NONE.
        val point2 = if (locationType != IssueLocationType.NONE) {
            pointLiveData.value?.let { Point(coordinates = doubleArrayOf(it.longitude, it.latitude)) }
        }
        else {
            null
        }

        val name = if (locationType != IssueLocationType.NONE) {
            nameInput.value
        }
        else {
            null
        }

        // Both non-null assertions throw if the category or the description was never set.
        val request = IssueV2Request(name, point2, locationType,
            categoryInput.value!!, description!!, attachments)

        val community = accountRepository.getActiveCommunity()

        // With no active community, or one with a null id, nothing is saved and the LiveData emits
        // nothing.
        community?.id?.let { communityId ->
            val data = issueRepo.saveIssue2(communityId, request)
            emitSource(data)
        }
    }

    private fun transform(company: FullCompany?): Address? {
        return null
    }
}
