/*
 * Builds the message timeline for the selected channel. The selected channel and a reload flag are
 * merged into one TimelineQuery, and each new query switches to a fresh getMessages stream. That
 * stream's CompleteMessage lists are converted to Message lists while keeping the resource status.
 * The class also exposes the channel's own message and the latest pinned message, and it can pin
 * the last loaded message.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import livedata.EmptyLiveData
import repositories.AccountRepository
import repositories.ChannelRepository
import repositories.EventRepository
import repositories.IssueRepository
import repositories.MessageRepository

class MessageListViewModel(
        messageRepo: MessageRepository,
        eventsRepository: EventRepository,
        accountRepository: AccountRepository,
        issueRepository: IssueRepository,
        msgTransformer: CompleteMessageTransformer,
        channelRepository: ChannelRepository) : BaseMessageViewModel(messageRepo, eventsRepository, accountRepository, issueRepository) {

    /**
     * Starts as false, so the first query asks the repository not to replace its data.
     */
    private val reloadTrigger = MutableLiveData<Boolean>().apply { value = false }

    private val query = MediatorLiveData<TimelineQuery>()

    private val channel: LiveData<Channel> = channelRepository.getSelectedChannel()

    /**
     * Each emitted query starts a new getMessages call. A query with no channel yet, such as one
     * created only by the reload flag, falls back to EmptyLiveData.createEmpty().
     */
    private val completeMessageList: LiveData<Resource<List<CompleteMessage>>> = query.switchMap {
        val repoData = it?.let {
             it.channel?.let { channel -> messageRepo.getMessages(communityId = channel.communityId, channelId = channel.id, replace = it.reload) }
        } ?: EmptyLiveData.createEmpty()

        repoData
    }

    val messages: LiveData<Resource<List<Message>?>> = completeMessageList.map { resource ->
        resource?.let {
            // transform resource
            val messageList = resource.data?.let { msgTransformer.fromCompleteMessage(it) }

            // SUCCESS needs a non-null list and ERROR needs a non-null error, or the !! throws.
            // LOADING passes along whatever partial list exists, and a null resource becomes
            // LOADING with an empty list.
            when (resource.status) {
                Resource.Status.SUCCESS -> Resource.success(messageList!!)
                Resource.Status.LOADING -> Resource.loading(messageList)
                else -> Resource.error(resource.error!!, messageList)
            }
        } ?: Resource.loading(listOf())
    }

    val channelMessage: LiveData<Message> = channel.map(ChannelMessageMapper()).distinctUntilChanged()

    val pinnedMessage: LiveData<Message> = channelRepository.getLatestMessage()

    fun setReloadTrigger(value: Boolean) {
        this.reloadTrigger.value = value
    }

    /**
     * Needs both messages and channel to hold values, or the !! throws. A null or empty list does
     * nothing; otherwise the last message goes to refreshTimeline.
     */
    fun pinLastMessage() {
        messages.value!!.data?.lastOrNull()?.let {
            messageRepository.refreshTimeline(channel.value!!.communityId, channel.value!!.id, it)
        }
    }

    /**
     * These sources feed query only while query has an active observer, which it gets through
     * completeMessageList's switchMap.
     */
    init {
        query.addSource(channel) { onChannelChanged(it) }
        query.addSource(reloadTrigger) { onReloadChanged(it) }
    }

    private fun onReloadChanged(reload: Boolean) {
        val oldQuery = query.value
        // Keeps the current channel. If the reload value arrives before any channel, this creates
        // a query without a channel, and onChannelChanged fills the channel in later.
        val newQuery = oldQuery?.copy(reload = reload) ?: TimelineQuery(null, reload)

        query.value = newQuery
    }

    /**
     * A null channel is ignored. A matching id and communityId sets no value, so nothing is
     * fetched again. For example, reselecting channel 5 in community 2 keeps the query, while
     * channel 5 in community 3 replaces it and keeps the reload flag.
     */
    private fun onChannelChanged(newChannel: Channel?) {
        if (newChannel != null) {
            val oldQuery = query.value

            // these are the same channel, keep the current query
            if (oldQuery?.channel?.id == newChannel.id && oldQuery.channel.communityId == newChannel.communityId) return

            val newQuery =  oldQuery?.copy(channel = newChannel) ?: TimelineQuery(newChannel, false)
            query.setValue(newQuery)
        }
    }

    /**
     * Nothing here sets the flag back to false, so later channel changes carry reload=true until
     * setReloadTrigger(false) is called.
     */
    fun reload() {
        reloadTrigger.value = true
    }

    data class TimelineQuery(val channel: Channel?, val reload: Boolean)

    /**
     * Calls combine again whenever either source emits, passing null for any source that has not
     * emitted yet. For example, if only source1 has emitted 3, the value becomes combine(3, null).
     */
    class CombinedLiveData<T, K, S>(source1: LiveData<T>, source2: LiveData<K>, private val combine: (data1: T?, data2: K?) -> S) : MediatorLiveData<S>() {

        private var data1: T? = null
        private var data2: K? = null

        init {
            super.addSource(source1) {
                data1 = it
                value = combine(data1, data2)
            }
            super.addSource(source2) {
                data2 = it
                value = combine(data1, data2)
            }
        }

        /**
         * Both overrides throw, so the two sources added in init remain the only ones. Init uses
         * super.addSource to get around this.
         */
        override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
            throw UnsupportedOperationException()
        }

        override fun <S : Any?> removeSource(toRemote: LiveData<S>) {
            throw UnsupportedOperationException()
        }
    }
}
