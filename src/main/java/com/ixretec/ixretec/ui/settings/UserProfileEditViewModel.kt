/*
 * Shows the signed-in account as LiveData, splits its companies into group and non-group list
 * items, and saves profile edits. The account stream is collected in viewModelScope. The company
 * and item lists are derived from it with map, so they refresh whenever a new account is emitted.
 * updateAccount optionally uploads an image, edits the account, re-saves the refreshed account and
 * reports progress through both its returned LiveData and the shared loading flag.
 */
package com.ixretec.ixretec.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import upload.selection.SelectedFile
import kotlinx.coroutines.flow.filterNotNull
import upload.FileUploader
import repositories.AccountRepository
import repositories.MemberRepository

class UserProfileEditViewModel(private val accountRepository: AccountRepository,
                               private val profileRepository: MemberRepository,
                               private val fileUploader: FileUploader): ViewModel() {


    /**
     * Null accounts are filtered out, so observers only ever receive a loaded account.
     */
    val account = accountRepository.getAccountFlow().filterNotNull().asLiveData(viewModelScope.coroutineContext)
    val companies = account.map {
        // A missing company list becomes empty, so both item lists still emit.
        it.companies ?: emptyList()
    }
    /**
     * A company with group set goes here and every other company goes to nonGroupItems, so each
     * company lands in exactly one list.
     */
    val groupItems = companies.map {
        it.filter{ it.group }.map { ProfileListItem.fromCompany(it) }
    }
    val nonGroupItems = companies.map {
        it.filter{ !it.group }.map { ProfileListItem.fromCompany(it) }
    }
    val loading = MutableLiveData(false)

    /**
     * Each call returns a new LiveData whose block runs once observed: loading first, then success
     * or error.
     */
    fun updateAccount(data: MutableMap<String, Any?>, file: SelectedFile?) = liveData<Resource<Unit>> {

        emit(Resource.loading(null))
        loading.value = true

        try {
            file?.let {
                // A selected file requires account to have emitted already.
                val uploadedFile = fileUploader.upload(it, account.value!!.activeCompany)
                // When the upload yields null, the edit is sent without an image key.
                uploadedFile?.let {
                    data["image"] = it.file
                }
            }
            accountRepository.editAccount(data);

            // The account is re-read after the edit so profileRepository stores the updated
            // version.
            accountRepository.getAccount()?.let {
                profileRepository.saveAccount(it)
            }
            loading.value = false
            emit (Resource.success<Unit>(Unit))
        } catch (e: Throwable) {
            loading.value = false
            val error: ApiError = ApiError(Resource.ErrorType.NETWORK_ERROR, null)
            emit (Resource.error<Unit>(error, null))
        }

    }

}
