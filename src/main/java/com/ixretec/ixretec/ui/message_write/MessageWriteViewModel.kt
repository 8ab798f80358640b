/*
 * Shared state for the compose screen: the draft message, the chosen group, channel, issue type,
 * location, attachments and silent flag. Account, active community and company come from
 * repository flows. Issue types and channels switch to new repository queries whenever the active
 * community changes, and group lists whenever the selected channel changes; a null key yields an
 * empty LiveData. Forms call initMessage, push edits back with the setters, and saveMessage routes
 * the draft to a repository chosen by its runtime type.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.mvp.Resource
import com.google.android.gms.maps.model.LatLng
import livedata.EmptyLiveData
import repositories.AccountRepository
import repositories.ChannelRepository
import repositories.EventRepository
import repositories.IssueRepository
import repositories.MembersRepository
import repositories.MessageRepository
import upload.selection.SelectedFile
import java.util.Calendar

class MessageWriteViewModel(
    application: Application,
    accountRepository: AccountRepository,
    private val messageRepository: MessageRepository,
    private val membersRepository: MembersRepository,
    private val issueRepository: IssueRepository,
    private val eventRepository: EventRepository,
    private val channelRepository: ChannelRepository,
) : AndroidViewModel(application) {
    /**
     * The current draft, replaced by initMessage and setMessage. saveMessage mutates and sends
     * whatever it holds.
     */
    private val messageData: MutableLiveData<Message> = MutableLiveData()
    private val title: MutableLiveData<String> = MutableLiveData()
    private val location: MutableLiveData<LatLng> = MutableLiveData()
    private val group: MutableLiveData<QuickList?> = MutableLiveData()
    private val issueType: MutableLiveData<IssueType?> = MutableLiveData()
    private val channel: MutableLiveData<Channel?> = MutableLiveData()

    /**
     * For drafts other than issues and events it must be non-null when saveMessage runs, because
     * it is unwrapped there.
     */
    private var silent: Boolean? = false
    /**
     * Built during construction by reading the channel LiveData, so it must stay declared after
     * `channel`.
     */
    private val selectedChannelMembers = selectedChannelMembers()

    private var attachments: List<SelectedFile>? = null

    /**
     * Each channel change runs a new group query keyed by that channel's community id and id. No
     * channel gives an empty stream.
     */
    private fun selectedChannelMembers(): LiveData<Resource<List<QuickList>?>> {
        return getSelectedChannel().switchMap { channel: Channel? ->
            if (channel == null) {
                EmptyLiveData.createEmpty()
            } else membersRepository.getGroups(
                channel.communityId,
                channel.id
            )
        }
    }

    // Account info and state
    val account: LiveData<Account?> =
        accountRepository.getAccountFlow().asLiveData(viewModelScope.coroutineContext)
    val activeCommunity: LiveData<CommunityEntity?> =
        accountRepository.getActiveCommunityFlow().asLiveData(viewModelScope.coroutineContext)
    /**
     * Re-queried for each new active community; with no community it stays empty.
     */
    val issueTypes: LiveData<Resource<List<IssueType?>?>> =
        activeCommunity.switchMap { community: CommunityEntity? ->
            issueTypesFor(
                this,
                community
            )
        }
    val communityLookup: CommunityLookup = CommunityLookup(application)
    /**
     * Re-queried for each new active community through channelsFor.
     */
    val channels: LiveData<Resource<List<Channel>>> =
        activeCommunity.switchMap { community: CommunityEntity? ->
            channelsFor(
                this,
                community
            )
        }
    val company: LiveData<Company?> =
        accountRepository.getActiveCompanyFlow().asLiveData(viewModelScope.coroutineContext)

    fun setAttachments(list: List<SelectedFile>?) {
        attachments = list
    }

    fun setChannel(channel: Channel) {
        this.channel.value = channel
    }

    fun setIssueType(target: IssueType) {
        issueType.value = target
    }

    fun setGroup(list: QuickList?) {
        group.value = list
    }

    fun setSilent(v: Boolean?) {
        silent = v
    }

    /**
     * With override false the point always replaces the stored one. With override true it is
     * written only when no location is set yet. Example: setLocation(A, true) then setLocation(B,
     * true) keeps A, and setLocation(C, false) then stores C.
     */
    fun setLocation(point: LatLng, override: Boolean) {
        if (!override || override && location.value == null) location.value = point
    }

    fun setMessage(message: Message) {
        messageData.value = message
    }

    /**
     * Resets the draft, location, title, group, channel and silent flag when the owning store is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        messageData.value = null
        location.value = null
        title.value = null
        group.value = null
        channel.value = null
        silent = false
    }

    fun getAttachments(): List<SelectedFile>? {
        return attachments
    }

    fun getLocation(): LiveData<LatLng> {
        return location
    }

    fun getIssueType(): MutableLiveData<IssueType?> {
        return issueType
    }

    fun getGroup(): LiveData<QuickList?> {
        return group
    }

    fun getMessageData(): LiveData<Message> {
        return messageData
    }

    fun getSelectedChannel(): LiveData<Channel?> {
        return channel
    }

    /**
     * ISSUE, QUESTION, EVENT and DYNAMICSUPPLY get their own subclasses, and MESSAGE and any other
     * type get a plain Message. The selected channel must already be set, since its id is
     * unwrapped. Each call replaces any existing draft.
     */
    fun initMessage(typeEnum: MsgTypeEnum) {
        val current: Message
        current = when (typeEnum) {
            MsgTypeEnum.ISSUE -> Issue()
            MsgTypeEnum.QUESTION -> Question()
            MsgTypeEnum.EVENT -> Event()
            MsgTypeEnum.DYNAMICSUPPLY -> DynamicSupply()
            MsgTypeEnum.MESSAGE -> Message()
            else -> Message()
        }

        current.msgType = typeEnum
        current.channelId = getSelectedChannel().value!!.id
        messageData.value = current
    }

    /**
     * Requires an active community and a draft. A non-null calendar marks the draft SCHEDULED at
     * that time, and null leaves its publish status untouched. Issues go to the issue repository
     * without the silent flag, events to the event repository with it, and everything else to the
     * general repository.
     */
    fun saveMessage(calendar: Calendar?): LiveData<Resource<Message>> {
        val communityID = activeCommunity.value!!.id
        val current: Message = messageData.value!!

        if (calendar != null) {
            current.publishStatus = PublishStatus.SCHEDULED
            current.scheduledAt = calendar.time
        }

        return if (current is Issue) {
            issueRepository.saveMessage(communityID, current)
        } else if (current is Event) {
            eventRepository.saveMessage(communityID, current, silent)
        } else {
            messageRepository.saveMessage(activeCommunity.value!!.id, current, silent!!)
        }
    }

    companion object {
        /**
         * A static helper that reaches the private repository through the passed view model.
         */
        private fun issueTypesFor(
            vm: MessageWriteViewModel,
            community: CommunityEntity?
        ): LiveData<Resource<List<IssueType?>?>> {
            return if (community == null) {
                EmptyLiveData.createEmpty()
            } else {
                vm.issueRepository.getIssueTypes(
                    community.id
                )
            }
        }

        /**
         * Passes the view model's scope so the channel query runs within its lifetime.
         */
        private fun channelsFor(
            vm: MessageWriteViewModel,
            community: CommunityEntity?
        ): LiveData<Resource<List<Channel>>> {
            return if (community == null) {
                EmptyLiveData.createEmpty()
            } else {
                vm.channelRepository.getChannels(
                    community.id,
                    false,
                    true,
                    null,
                    vm.viewModelScope
                )
            }
        }
    }
}
