/*
 * Builds the list of target items for a chosen quick list and target type. setContext pushes a
 * RecipientsContext into contextInput, init maps each context to a new
 * TargetingRecipientsDataSource bound to viewModelScope, and targets follows that source's
 * recipients. reload and selectRecipient act only on the current source.
 */
package com.ixretec.ixretec.ui.targeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.services.TargetingApi
import app.repositories.paging.TargetingRecipientsDataSource
import livedata.EmptyLiveData

class TargetingRecipientsViewModel(private val api: TargetingApi) : ViewModel() {
    private val contextInput = MutableLiveData<RecipientsContext>()
    private val recipients: LiveData<TargetingRecipientsDataSource?>
    val targets: LiveData<List<TargetingViewModel.Item.TargetItem>>

    fun setContext(list: QuickList, targetType: String) {
        contextInput.value = RecipientsContext(list, targetType)
    }

    fun reload() {
        // Does nothing until setContext has produced a data source.
        recipients.value?.loadMore()
    }

    fun selectRecipient(item: TargetingViewModel.Item.TargetItem) {
        // Removes the item from the current source's recipients, so it drops out of targets.
        recipients.value?.removeRecipient(item)
    }

    data class RecipientsContext(val quickList: QuickList, val targetType: String)

    init {
        /**
         * Every new context builds a fresh data source; targets then follows only the newest one.
         */
        recipients = contextInput.map { ctx ->
            ctx?.run {
                TargetingRecipientsDataSource(
                    coroutineScope = this@TargetingRecipientsViewModel.viewModelScope,
                    targetingApi = api,
                    targetType = targetType,
                    quicklist = quickList
                )
            }
        }
        // Without a data source there is nothing to show, so fall back to an empty source
        targets = recipients.switchMap { it?.getRecipients() ?: EmptyLiveData.createEmpty() }
    }
}
