/*
 * Drives the message detail screen from one selected query. selectMessage sets a MessageQuery, and
 * the message, issue, reply and derived streams follow it through switchMap and map chains. The
 * query loads the complete message, the issue and the replies. The converted message then feeds
 * the replies-disabled flag and the issue-reporting service, while the complete message feeds the
 * channel and mytimeline draft streams behind the pinned flags. Account, issue, service and
 * message are merged into permission and privacy flags by the combiner objects. A pair of loading
 * flags and a filter text are held for the view, and the flag setters need selectMessage to have
 * run first.
 */
package com.ixretec.ixretec.ui.messages

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.mvp.Resource
import livedata.EmptyLiveData
import repositories.AccountRepository
import repositories.EventRepository
import repositories.IssueRepository
import repositories.IssueRepository2
import repositories.MessageRepository
import repositories.RepliesRepository
import repositories.ServicesRepository

class MessageViewModel(
    messageRepo: MessageRepository,
    eventsRepository: EventRepository,
    accountRepository: AccountRepository,
    issueRepository: IssueRepository,
    private val msgTransformer: CompleteMessageTransformer,
    private val repliesRepository: RepliesRepository,
    private val issueReportingRepository: IssueRepository2,
    private val serviceRepository: ServicesRepository
) : BaseMessageViewModel(messageRepo, eventsRepository, accountRepository, issueRepository) {
    // Selected message query
    private val selectedMessageQuery = MutableLiveData<MessageQuery>()

    // Pair of flags, both reset to false when a message is selected
    private val loadingFlags = MutableLiveData<Pair<Boolean, Boolean>>()

    // Filter
    private val filterText = MutableLiveData<String>()

    // Observe complete message
    private val completeMessage: LiveData<Resource<CompleteMessage>> =
        selectedMessageQuery.switchMap(
            RepliesSwitchMapper(messageRepo)::apply
        )

    // Observe issue
    val issue: LiveData<Resource<IssueV2>> =
        selectedMessageQuery.switchMap {
            // A null query switches to an empty source. Otherwise the issue is fetched by message
            // id, with a refresh only when the query asks to refresh the message.
            if (it == null) EmptyLiveData.createEmpty() else
                issueReportingRepository.getIssue2(it.msgId, it.refreshMsg)
        }

    // Observe message
    val message: LiveData<Resource<Message>> =
        completeMessage.map {
            when {
                // A null emission is reported as loading with no data, which the downstream
                // combiners treat like a missing message.
                it == null -> Resource.loading(null)
                else -> {
                    // The transformer runs only when data exists, so a resource without data keeps
                    // msg null while its status is still carried over. For example, LOADING with
                    // cached data becomes loading(msg), so the cached message can be shown.
                    val msg = it.data?.let { value -> msgTransformer.fromCompleteMessage(value) }
                    // Any status other than SUCCESS or LOADING becomes an error. It relies on the
                    // source resource carrying a non-null error, since that error is read with !!.
                    when (it.status) {
                        Resource.Status.SUCCESS -> Resource.success(msg)
                        Resource.Status.LOADING -> Resource.loading(msg)
                        else -> Resource.error(it.error!!, msg)
                    }
                }
            }
        }

    // Observe replies
    val replies: LiveData<Resource<List<Reply>>> =
        selectedMessageQuery.switchMap {
            // Any new query value, even a copy where only the refresh flags changed, restarts this
            // switchMap and the other query-driven ones. Replies use their own refresh flag.
            if (it == null)
                EmptyLiveData.createEmpty()
            else
                repliesRepository.getReplies(it.msgId, it.refreshReplies)
        }


    // If disabled replies
    val repliesDisabled: LiveData<Boolean> =
        message.map(
            RepliesDisabledMapper()::apply
        )

    // Observe Issue service
    val service: LiveData<Service?> =
            message.switchMap {
                // The service is looked up for the message's group and the issue-reporting type,
                // with the third argument false. Until message data exists an empty source is
                // used, and ServiceMapper then unwraps the resource to a nullable service.
                if (it?.data != null)
                    serviceRepository.getIxretecService(
                        it.data.inGroupId,
                        IxretecService.ISSUEREPORTING,
                        false
                    )
                else
                    EmptyLiveData.createEmpty()
            }.map(
            ServiceMapper()::apply
        )

    // Observe if current message is in related user channel
    private val channelData: LiveData<Message?> =
        completeMessage.switchMap(
            ChannelSwitchMapper(messageRepo, this)::apply
        )

    /**
     * Two sources update the same flag. A new channel draft is compared with the current message,
     * and a new message is compared with the latest draft, so the flag is recomputed whichever
     * side changes last.
     */
    val pinnedInChannel: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().also {
        it.addSource(channelData) { message -> updatePinnedInChannel(this, message) }
        it.addSource(message) { message -> syncPinnedInChannel(this, channelData, message) }
    }

    // Observe if current message is in related user mytimeline
    private val mytimelineData: LiveData<Message?> =
        completeMessage.switchMap(
            MytimelineSwitchMapper(messageRepo, this)::apply
        )

    /**
     * The same pairing as pinnedInChannel, using the mytimeline draft stream.
     */
    val pinnedInMytimeline: MediatorLiveData<Boolean?> = MediatorLiveData<Boolean?>().also {
        it.addSource(mytimelineData) { message -> updatePinnedInMytimeline(this, message) }
        it.addSource(message) { message -> syncPinnedInMytimeline(this, mytimelineData, message) }
    }

    // Calculate if account can send replies
    val canReplyIssue: LiveData<Boolean> = MediatorCombine(
        account,
        issue,
        service,
        CanReplyIssueCombiner::canReply
    )

    val canReplyMessage: LiveData<Boolean> =
        MessageListViewModel.CombinedLiveData(
            account,
            message,
            CanReplyMessageCombiner::canReply
        )

    // Observe if the account is private while the loaded issue is public
    val isPrivateIssue: LiveData<Boolean> =
        MessageListViewModel.CombinedLiveData(
            account,
            issue,
            IsPrivateIssueCombiner::isVisibleToAccount
        )

    // Observe if a message is loaded and the account is private
    val isPrivateMessage: LiveData<Boolean> =
        MessageListViewModel.CombinedLiveData(
            account,
            message,
            IsPrivateMessageCombiner::isPrivateMessage
        )

    /**
     * Exposes the same mediator, typed as plain LiveData.
     */
    val pinnedInChannelState: LiveData<Boolean?> get() = pinnedInChannel

    val pinnedInMytimelineState: LiveData<Boolean?> get() = pinnedInMytimeline

    /**
     * Returns filter text
     */
    fun getFilterText(): LiveData<String> {
        return filterText
    }

    /**
     * Select message being watched
     */
    fun selectMessage(messageID: String, refresh: Boolean) {
        // A new query is set only for a different message id or an explicit refresh, so picking
        // the same message again without refresh keeps the current streams and flags. With refresh
        // true, both the message and the replies are refreshed.
        if (messageID != selectedMessageQuery.value?.msgId || refresh) {
            selectedMessageQuery.value = MessageQuery(messageID, refresh, refresh)
            // Each new selection resets both loading flags. This also creates the pair that
            // setFirstFlag and setSecondFlag depend on.
            loadingFlags.value = Pair(false, false)
        }
    }

    /**
     * Sets the first flag of the pair
     */
    fun setFirstFlag(value: Boolean) {
        // The pair must already exist, so this must follow selectMessage. Only the first element
        // changes: (false, true) with value true becomes (true, true).
        loadingFlags.value = Pair(value, loadingFlags.value!!.second)
    }

    /**
     * Sets the second flag of the pair
     */
    fun setSecondFlag(value: Boolean) {
        // Same precondition as setFirstFlag; keeps the first element and replaces the second.
        loadingFlags.value = Pair(loadingFlags.value!!.first, value)
    }

    /**
     * Update filter text
     */
    fun setFilterText(value: String?) {
        filterText.value = value
    }

    /**
     * Save reply
     */
    fun saveReply(msgId: String?, content: String?): LiveData<Resource<Reply>> {
        // Builds a reply holding only the content and passes it, with the message id, to the
        // repository. The returned LiveData reports the save result, and the nullable id and
        // content are passed on as given.
        val reply = Reply()
        reply.content = content
        val res = repliesRepository.saveReply(msgId, reply)
        return res
    }

    /**
     * Returns the flag pair
     */
    fun loadingFlags(): LiveData<Pair<Boolean, Boolean>> {
        return loadingFlags
    }

    fun fetchChannel(message: Message, channelId: String): LiveData<Resource<Channel>> {
        return messageRepository.pin(message, channelId)
    }

    fun refreshReplies() {
        // Re-emits the current query with both refresh flags set, which restarts the message,
        // issue and reply streams. A message must have been selected first, because the current
        // value is read with !!.
        selectedMessageQuery.value = selectedMessageQuery.value!!.copy(refreshMsg = true, refreshReplies = true)
    }

    fun clearRepliesRefresh() {
        selectedMessageQuery.value = selectedMessageQuery.value!!.copy(refreshMsg = false, refreshReplies = true)
    }

    /**
     * Emits loading and then success. On failure an error is emitted instead of success.
     */
    fun switchCompany(company: String) = liveData<Resource<Unit>>(viewModelScope.coroutineContext) {
        // Loading is emitted before the company switch starts. The block begins once the returned
        // LiveData has an active observer and runs in the view model's coroutine context.
        emit(Resource.loading(Unit))
        // Any throwable from the switch is passed to ApiResponse, and its error is placed in the
        // error resource, so failures reach observers instead of being thrown.
        try {
            accountRepository.selectActiveCompany(company)
            emit(Resource.success(Unit))
        } catch (t: Throwable) {
            // Errors are reported to observers
            emit(Resource.error(ApiResponse<Unit>(t).error, Unit))
        }
    }

    fun fetchMytimelineChannel(message: Message, channelId: String): LiveData<Resource<Channel>> {
        return messageRepository.unPin(message, channelId)
    }

    /**
     * The helpers take the model explicitly. The mediator lambdas call them with this, and they
     * run only once a mediator is observed, after every field has been assigned.
     */
    companion object {
        private fun updatePinnedInChannel(model: MessageViewModel, message: Message?) {
            // A new draft sets the flag by comparing its id with the id of the message loaded now.
            model.pinnedInChannel.value = model.message.value?.data?.id == message?.id
        }

        private fun syncPinnedInChannel(model: MessageViewModel, pinnedMessageChannel: LiveData<Message?>, resource: Resource<Message?>?) {
            // A new message resource is compared with the latest value held by the draft stream.
            model.pinnedInChannel.value = resource?.data?.id == pinnedMessageChannel.value?.id
        }

        private fun updatePinnedInMytimeline(model: MessageViewModel, message: Message?) {
            model.pinnedInMytimeline.value = model.message.value?.data?.id == message?.id
        }

        private fun syncPinnedInMytimeline(model: MessageViewModel, pinnedMessageMytimeline: LiveData<Message?>, resource: Resource<Message?>?) {
            model.pinnedInMytimeline.value = resource?.data?.id == pinnedMessageMytimeline.value?.id
        }
    }

    /**
     * Keeps the last value from each of three sources and recomputes the result whenever any one
     * of them emits, passing null for sources that have not emitted yet. For example, if only the
     * account has emitted, combine(account, null, null) runs, and CanReplyIssueCombiner answers
     * false.
     */
    class MediatorCombine<L1, L2, L3, S>(
        source1: LiveData<L1>,
        source2: LiveData<L2>,
        source3: LiveData<L3>,
        private val combine: (L1?, L2?, L3?) -> S
    ) : MediatorLiveData<S>() {
        /**
         * These cached values stay null until the matching source first emits.
         */
        private var sourceOneValue: L1? = null
        private var sourceTwoValue: L2? = null
        private var sourceThreeValue: L3? = null

        init {
            // super is called directly because this class's own addSource override throws.
            super.addSource(source1) { onSourceOneChanged(it) }
            super.addSource(source2) { onSourceTwoChanged(it) }
            super.addSource(source3) { onSourceThreeChanged(it) }
        }

        private fun onSourceOneChanged(it: L1?) {
            sourceOneValue = it
            value = combine(sourceOneValue, sourceTwoValue, sourceThreeValue)
        }

        private fun onSourceTwoChanged(it: L2?) {
            sourceTwoValue = it
            value = combine(sourceOneValue, sourceTwoValue, sourceThreeValue)
        }

        private fun onSourceThreeChanged(it: L3?) {
            sourceThreeValue = it
            value = combine(sourceOneValue, sourceTwoValue, sourceThreeValue)
        }

        /**
         * The sources are fixed at construction, and adding or removing any other source
         * afterwards throws an exception.
         */
        override fun <T : Any?> addSource(source: LiveData<T>, onChanged: Observer<in T>) {
            throw UnsupportedOperationException()
        }

        override fun <T : Any?> removeSource(toRemote: LiveData<T>) {
            throw UnsupportedOperationException()
        }


    }
}
