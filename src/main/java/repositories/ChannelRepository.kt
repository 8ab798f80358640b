/*
 * Reads and changes a community's channels by pairing TimelineApi calls with ChannelDao writes.
 * The suspend methods fetch a single channel and store it. getChannels wraps a
 * NetworkBoundResource subclass that reads channels from the DAO and saves fetched lists, and it
 * can mark one channel as selected. Follow and unfollow return LiveData from NetworkOnlyResource
 * objects that upsert the returned channel on the disk executor, and read marking runs as an
 * enqueued Retrofit call.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.json.ChannelDao
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import livedata.NetworkBoundResource
import livedata.NetworkOnlyResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChannelRepository (private val appExecutors: AppExecutors,
                          private val channelDao: ChannelDao,
                          private val timelineApi: TimelineApi) {

    /**
     * Fetches the channel with its target groups, message types, pinned message and upcoming
     * message embedded, then stores it with updateChannel. A non-successful response or any thrown
     * error gives null. That includes a successful response with no body, because the !! throws
     * inside the try.
     */
    suspend fun  getChannelAndUpdate (communityId: String, channelId: String): Channel? {
        try {
            val response = timelineApi.getChannel(communityId, channelId, "target_groups,message_types,pinned_message,upcoming_message")
            if (response.isSuccessful) {
                val channel = response.body()!!
                channelDao.updateChannel (channel)
                return channel
            }
        } catch (t: Throwable) {
            // any failure is reported as a null result
        }
        return null
    }

    fun followChannel (channel: Channel): LiveData<Resource<Channel>> {
        return object: NetworkOnlyResource<Channel>() {
            override fun createCall(): Call<Channel> {
                return timelineApi.followChannel (channel.communityId, channel.id)
            }

            override fun saveCallResult(item: Channel?) {
                super.saveCallResult(item)
                // The returned channel is flagged selected before it is stored. upsertChannel is a
                // suspend DAO call, so runBlocking runs it to completion on the disk executor
                // thread rather than the caller's thread.
                item!!.selected = true
                appExecutors.diskIO().execute { runBlocking { channelDao.upsertChannel(item) } }
            }

        }.asLiveData()
    }

    fun unFollowChannel (channel: Channel): LiveData<Resource<Channel>> {
        return object: NetworkOnlyResource<Channel>() {
            override fun createCall(): Call<Channel> {
                return timelineApi.unFollowChannel (channel.communityId, channel.id)
            }

            override fun saveCallResult(item: Channel?) {
                super.saveCallResult(item)
                // The unfollow result is stored the same way as in followChannel: the server's
                // returned channel gets selected set, then it is upserted on the disk executor.
                item!!.selected = true
                appExecutors.diskIO().execute { runBlocking { channelDao.upsertChannel(item) } }
            }

        }.asLiveData()
    }

    /**
     * A resource bound to one community. It reads either all of the community's channels or only
     * the selected ones, and it fetches the list with the same embedded fields as
     * getChannelAndUpdate.
     */
    private inner class ChannelsResource internal constructor(private val selectChannel: Boolean,
                                                              private val selectedChannelId: String?,
                                                              private val coroutineScope: CoroutineScope,
                                                              private val communityId: String,
                                                              private val selectedOnly: Boolean,
                                                              appExecutors: AppExecutors) : NetworkBoundResource<List<Channel>, List<Channel>>(appExecutors) {

        override fun saveCallResult(item: List<Channel>) {
            if (selectChannel) {
                // A null id falls straight to "mytimeline". An id such as "news" that is not in
                // the fetched list also falls back to "mytimeline" in the second find.
                var channelId = selectedChannelId
                if (channelId == null)
                    channelId = "mytimeline"
                var selectedChannel = item.find { it.id == channelId }
                if (selectedChannel == null)
                    selectedChannel = item.find { it.id == "mytimeline" }
                selectedChannel?.selected = true
                coroutineScope.launch {
                    // If neither the requested id nor "mytimeline" is in the list, no channel is
                    // selected. The save is asynchronous in the caller's scope, so it can finish
                    // after saveCallResult returns.
                    channelDao.saveChannels(communityId, item, selectedChannel?.id ?: "")
                }
            } else {
                // Without selection, the list is inserted synchronously inside saveCallResult,
                // unlike the launched save above.
                channelDao.insertChannels (item)
            }
        }

        override fun shouldFetch(data: List<Channel>?): Boolean {
            // When selectChannel is true, every load refetches even if the cache has rows, so the
            // selection step runs again each time.
            return data == null || data.isEmpty() || selectChannel
        }

        override fun loadFromDb(): LiveData<List<Channel>> {
            return if (selectedOnly)
                channelDao.getSelectedChannels(communityId)
            else
                channelDao.getCommunityChannels(communityId)
        }

        override fun createCall(): Call<List<Channel>> {
            return timelineApi.getChannels(communityId, null, null,"target_groups,message_types,pinned_message,upcoming_message", true)
        }
    }

    /**
     * selectChannel and selectedChannelId drive the save step, and selectedOnly picks the DAO
     * query. coroutineScope is used only for the selecting save.
     */
    fun getChannels (communityId: String, selectChannel: Boolean, selectedOnly: Boolean, selectedChannelId: String?, coroutineScope: CoroutineScope): LiveData<Resource<List<Channel>>>  {
        return ChannelsResource (selectChannel, selectedChannelId, coroutineScope, communityId, selectedOnly, appExecutors).asLiveData()
    }

    fun getSelectedChannel (): LiveData<Channel> {
        return channelDao.getSelectedChannel()
    }

    fun getLatestMessage (): LiveData<Message> {
        return channelDao.getLatestMessage() as LiveData<Message>
    }

    fun markChannelRead (communityId: String, channelId: String) {
        // The call is enqueued and does not block the caller. The local row is marked read on the
        // disk executor only after a successful response, and failures change nothing.
        timelineApi.markChannelRead(communityId, channelId).enqueue(object: Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful)
                    appExecutors.diskIO().execute { channelDao.markChannelRead(channelId) }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
            }

        })
    }

    suspend fun setChannelAsActive (communityId: String, channelId: String, forceFetch: Boolean) {
        // The remote fetch happens when it is forced or when the channel is not cached yet. Its
        // result is ignored, so setChannelActive still runs if the fetch returned null.
        if (forceFetch || channelDao.getChannel(communityId, channelId) == null) {
            getChannelAndUpdate(communityId, channelId)
        }
        channelDao.setChannelActive(communityId, channelId)

    }
}
