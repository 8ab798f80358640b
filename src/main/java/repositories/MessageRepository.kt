/*
 * Connects the remote message, timeline and community endpoints to the local message and channel
 * stores. Cached reads use NetworkBoundResource: the caller watches the query from loadFromDb, the
 * call from createCall runs when shouldFetch allows it, and saveCallResult writes the result back
 * so the query emits again. User actions such as voting, following or marking interest use
 * NetworkOnlyResource, and on success they call refreshMessage to download the message again and
 * update its cached row. Before each write to the message store, inMyTimeline is copied from the
 * message's channel follow flag, and writes made from callbacks run on the networkIO executor
 * instead of the callback thread.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.json.ChannelDao
import app.json.MessagesDao
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.PinMessageRequest
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.Vote
import com.ixretec.ixretec.api.model.VoteRequest
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import livedata.NetworkBoundResource
import livedata.NetworkOnlyResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class MessageRepository(private val appExecutors: AppExecutors, private val messagesApi: MessagesApi, private val messagesDao: MessagesDao, private val msgTransformer: CompleteMessageTransformer, private val communityApi: CommunityApi, private val timelineApi: TimelineApi, private val channelDao: ChannelDao) {
    /**
     * The Flow comes straight from channelDao, and the !! throws NullPointerException if that DAO
     * returns null.
     */
    fun observeDrafts(channelId: String, communityId: String): Flow<Message?> = channelDao.observeMessages(channelId, communityId)!!

    /**
     * Runs in the background and tells no caller about its result. It asks for the same expanded
     * fields as getMessage (replies, interest, registrations, poll votes, survey questions and
     * submissions, permissions), so the refreshed row carries the same detail as one loaded
     * through getMessage.
     */
    protected fun refreshMessage(id: String) {
        messagesApi.getMessage(id, "latest_replies,latest_interested,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions").enqueue(object : Callback<Message> {
            override fun onResponse(call: Call<Message>, response: Response<Message>) {
                if (response.isSuccessful) {
                    appExecutors.networkIO().execute {
                        // The response is converted and written on networkIO, so the database work
                        // stays off the thread that runs the Retrofit callback.
                        val msg = msgTransformer.toCompleteMessage(response.body())
                        msg.inMyTimeline = msg.channel.isFollowing
                        // IssueV2 messages are not kept in the message cache
                        if (msg.msgType != MsgTypeEnum.ISSUEV2)
                            messagesDao!!.update(msg)
                    }
                }
            }

            override fun onFailure(call: Call<Message>, t: Throwable) {}
        })
    }

    /**
     * execute() blocks the calling thread until the response arrives, so on Android this cannot be
     * called from the main thread. It returns null when the response is unsuccessful or an
     * IOException occurs. Unlike the other message fetches, it passes null where the others pass
     * an expansion list.
     */
    fun fetchMessage(id: String): Message? {
        var msg: Message? = null
        try {
            val response = messagesApi.getMessage(id, null).execute()
            if (response.isSuccessful) {
                msg = response.body()
                        // A successful response with a null body throws at msg!!, which the
                        // Throwable branch catches, so msg is returned while still null.
                        msg!!.inMyTimeline = msg.channel.isFollowing
                messagesDao.insert(msgTransformer.toCompleteMessage(msg))
                return msg

            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (t: Throwable) {
            // any other failure returns whatever was fetched so far
        }

        return msg
    }

    /**
     * Fetches a page of up to 10 messages, passing last.score as the final argument where
     * getMessages passes null. The results are merged with insertAll and do not replace the
     * channel's cached messages.
     */
    fun refreshTimeline(communityId: String, channelId: String, last: Message) {
        timelineApi!!.getTimeline(communityId, channelId, "latest_replies,latest_interested,latest_registered,poll.latest_votes,survey.latest_submissions,permissions", 10, null, last.score.toLong()).enqueue(object : Callback<List<CompleteMessage>> {
            override fun onResponse(call: Call<List<CompleteMessage>>, response: Response<List<CompleteMessage>>) {
                if (response.isSuccessful) {
                    appExecutors.networkIO().execute {
                        // Rows are written to the store only after every message has its
                        // inMyTimeline flag set, so no row is stored without it.
                        var messages: List<CompleteMessage> = response.body()!!
                        for ( msg in messages)
                            msg!!.inMyTimeline = msg.channel.isFollowing
                        messagesDao!!.insertAll(messages)
                    }
                }
            }

            override fun onFailure(call: Call<List<CompleteMessage>>, t: Throwable) {}
        })
    }

    /**
     * With replace false, a non-empty cache is returned without any network call. With replace
     * true, the first page is always fetched and replaceChannelMessages swaps in the results for
     * channelId.
     */
    fun getMessages(communityId: String, channelId: String, replace: Boolean): LiveData<Resource<List<CompleteMessage>>> {

        return object : NetworkBoundResource<List<CompleteMessage>, List<CompleteMessage>>(appExecutors) {
            override fun createCall(): Call<List<CompleteMessage>>? {
                return timelineApi!!.getTimeline(communityId, channelId, "latest_replies,latest_interested,latest_registered,poll.latest_votes,survey.latest_submissions,permissions", 10, null, null)
            }

            // special channel ids have their own queries, any other id is a real channel
            override fun loadFromDb(): LiveData<List<CompleteMessage>> {
                return when (channelId) {
                    "mytimeline" ->
                        messagesDao.getTimeline(communityId)
                    "drafts" -> {
                        messagesDao.getDrafts(communityId)
                    }
                    "scheduled" -> {
                        messagesDao.getScheduled(communityId)
                    }
                    "all" -> {
                        messagesDao.getPublished(communityId )
                    }
                    else -> {
                        messagesDao.getPublishedByChannel(communityId, channelId)

                    }
                }
            }

            /**
             * The flag is set on each item before either write path, so replaced and merged rows
             * get the same treatment.
             */
            override fun saveCallResult(item: List<CompleteMessage>) {
                for (msg in item!!)
                    msg.inMyTimeline = msg.channel.isFollowing
                if (replace) {
                    messagesDao!!.replaceChannelMessages(item, channelId)
                } else
                    messagesDao!!.insertAll(item)


            }

            /**
             * A worked case: five cached rows with replace false give false, so no fetch. Zero
             * rows or a null result give true, and replace true gives true whatever the cache
             * holds.
             */
            override fun shouldFetch(data: List<CompleteMessage>?): Boolean {
                return data == null || data!!.isEmpty() || replace
            }


        }.asLiveData

    }

    /**
     * Reads the cache first. The server is asked only when no row exists for id or when
     * forceRefresh is true.
     */
    fun getMessage(id: String, forceRefresh: Boolean): LiveData<Resource<CompleteMessage>> {

        return object : NetworkBoundResource<CompleteMessage, Message>(appExecutors
        ) {

            /**
             * Here IssueV2 is excluded by its runtime type, while refreshMessage excludes it by
             * msgType. The countById check picks update for an id already stored and insert for a
             * new one.
             */
            override fun saveCallResult(item: Message) {
                // IssueV2 messages are not kept in the message cache
                if (item !is IssueV2 ) {
                    var msg = msgTransformer.toCompleteMessage(item)
                    msg.inMyTimeline = msg.channel.isFollowing
                    if (messagesDao.countById(msg.id) > 0) {

                        messagesDao!!.update(msg)
                    } else
                        messagesDao!!.insert(msg)
                }
            }

            override fun shouldFetch(data: CompleteMessage?): Boolean {
                return data == null || forceRefresh
            }

            override fun createCall(): Call<Message>? {
                return messagesApi.getMessage(id, "latest_replies,latest_interested,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions")
            }

            override fun loadFromDb(): LiveData<CompleteMessage>? {
                return messagesDao.getById(id)
            }

        }.asLiveData
    }

    /**
     * This is network only. Once the server confirms the save, the returned message is converted
     * and inserted into the cache.
     */
    fun saveMessage(groupId: String, msg: Message, isSilent: Boolean): LiveData<Resource<Message>> {

        return object : NetworkOnlyResource<Message>() {
            override fun createCall(): Call<Message>? {
                return messagesApi!!.saveMessage(groupId, msg, isSilent)
            }

            /**
             * super.onSuccess publishes the result to observers first, so they can see success
             * before the cache insert on networkIO has finished.
             */
            override fun onSuccess(message: Message?) {
                super.onSuccess(message)
                appExecutors.networkIO().execute {
                    var msg = msgTransformer.toCompleteMessage(message)
                    msg.inMyTimeline = msg.channel.isFollowing!!
                    messagesDao!!.insert(msg)
                }

            }
        }.asLiveData
    }

    /**
     * The response has no body, so the updated interest state reaches the cache only through the
     * refreshMessage call in onSuccess.
     */
    fun markInterested(msg: Message): LiveData<Resource<Void>> {
        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void>? {
                return messagesApi!!.markInteresting(msg.id!!)
            }

            override fun onSuccess(message: Void?) {
                super.onSuccess(message)
                refreshMessage(msg.id!!)
            }
        }.asLiveData
    }

    /**
     * voteRequest is built once, outside createCall, so each call that createCall creates sends
     * the same choice.
     */
    fun saveVote(msg: Message, choice: Int): LiveData<Resource<Void>> {
        var voteRequest = VoteRequest()
        voteRequest.choice = choice

        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void>? {
                return messagesApi!!.vote(msg.id!!, voteRequest)
            }

            override fun onSuccess(message: Void?) {
                super.onSuccess(message)
                refreshMessage(msg.id!!)
            }
        }.asLiveData
    }

    /**
     * This mirrors markInterested: the server call runs first, then refreshMessage brings the
     * cached row up to date.
     */
    fun unmarkInterested(msg: Message): LiveData<Resource<Void>> {
        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void>? {
                return messagesApi!!.unmarkInteresting(msg.id!!)
            }

            override fun onSuccess(message: Void?) {
                super.onSuccess(message)
                refreshMessage(msg.id!!)
            }
        }.asLiveData
    }

    /**
     * The Message returned by the server is passed to observers but not stored. The cache is
     * instead updated by refreshMessage, which fetches the message with its expanded fields.
     */
    fun follow(msg: Message): LiveData<Resource<Message>> {
        return object : NetworkOnlyResource<Message>() {
            override fun createCall(): Call<Message>? {
                return messagesApi!!.followMessage(msg.id!!)
            }

            override fun onSuccess(message: Message?) {
                super.onSuccess(message)
                refreshMessage(msg.id!!)
            }
        }.asLiveData
    }

    /**
     * The list of interested users is not cached. Each observer of the returned LiveData depends
     * on the network call.
     */
    fun getInterested(msg: Message): LiveData<Resource<List<Interest>>> {


        return object : NetworkOnlyResource<List<Interest>>() {
            override fun createCall(): Call<List<Interest>>? {
                return messagesApi.getInterested(msg.id, null)
            }
        }.asLiveData
    }

    /**
     * Looks up the group using the message's inGroupId and its targets.id. Nothing is written to
     * the store.
     */
    fun getQuicklist(msg: Message): LiveData<Resource<QuickList>> {


        return object : NetworkOnlyResource<QuickList>() {
            override fun createCall(): Call<QuickList>? {
                return communityApi.getGroup(msg.inGroupId, msg.targets.id, null)
            }
        }.asLiveData
    }

    /**
     * The server answers with the updated channel, and only its pinnedMessage is copied into
     * channelDao, keyed by the communityId and id from that response.
     */
    fun pin(msg: Message, channelId: String): LiveData<Resource<Channel>> {

        return object : NetworkOnlyResource<Channel>() {
            override fun createCall(): Call<Channel>? {
                return timelineApi!!.pinMessage(msg.inGroupId, channelId, PinMessageRequest(msg.id))
            }

            override fun onSuccess(channel: Channel?) {

                appExecutors.networkIO().execute { channelDao!!.updatePinnedMessage(channel!!.communityId, channel.id, channel.pinnedMessage) }

            }
        }.asLiveData
    }

    /**
     * This uses the same path as pin: whatever pinnedMessage the returned channel carries replaces
     * the cached value.
     */
    fun unPin(msg: Message, channelId: String): LiveData<Resource<Channel>> {

        return object : NetworkOnlyResource<Channel>() {

            override fun createCall(): Call<Channel>? {
                return timelineApi!!.unPinMessage(msg.inGroupId, channelId)
            }

            override fun onSuccess(channel: Channel?) {

                appExecutors.networkIO().execute { channelDao!!.updatePinnedMessage(channel!!.communityId, channel.id, channel.pinnedMessage) }

            }
        }.asLiveData
    }

    /**
     * This is the opposite of follow. After the server confirms, refreshMessage updates the cached
     * row.
     */
    fun unfollow(msg: Message): LiveData<Resource<Message>> {

        return object : NetworkOnlyResource<Message>() {

            override fun createCall(): Call<Message>? {
                return messagesApi.unFollowMessage(msg.id)
            }

            override fun onSuccess(message: Message?) {
                super.onSuccess(message)
                refreshMessage(msg.id)
            }
        }.asLiveData
    }

    /**
     * Votes are fetched for each request and never cached.
     */
    fun getVotes(msg: Message): LiveData<Resource<List<Vote>>> {


        return object : NetworkOnlyResource<List<Vote>>() {
            override fun createCall(): Call<List<Vote>>? {
                return messagesApi.getVotes(msg.id)
            }
        }.asLiveData
    }


}
