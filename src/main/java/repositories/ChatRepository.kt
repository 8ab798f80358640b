/*
 * Keeps a local chat store and the alarm API in step for alarm chat channels and their messages.
 * Write actions update the local store first, then call the API and swallow IOException, so they
 * still take effect locally when offline; some then re-fetch the channel. Read methods return
 * LiveData built on NetworkBoundResource: the UI observes the database query, and a network call
 * runs only when the cached data is missing or empty, or when the caller forces it, with the
 * result written back through the DAO.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.json.ChatDao
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.ChatMessage.StatusEnum
import com.ixretec.ixretec.api.model.ChatMessage.TypeEnum
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import livedata.NetworkBoundResource
import retrofit2.Call
import java.io.IOException

class ChatRepository(
    private val appExecutors: AppExecutors,
    val alarmApi: AlarmApi,
    val chatDao: ChatDao
) {

    /**
     * The channel is closed locally before the request, so the closure holds even if the request
     * fails with IOException. reloadChatChannel then writes the server's copy of the channel when
     * the server is reachable.
     */
    suspend fun closeAlarm(id: String) {
        chatDao.closeChannel(id)
        try {
            alarmApi.closeAlarm(id)
        } catch (ex: IOException) {
            /// no connection?
        }
        reloadChatChannel(id)
    }

    /**
     * Returns the new alarm id on success. An HTTP error response and an IOException both become
     * the same SERVER_ERROR resource with no data, and only IOException is caught.
     */
    suspend fun createAlarm(emergency:Boolean): Resource<String>{
        return try {
            val res = alarmApi.createAlarm(emergency, "onmyway,read_by")
            if (res.isSuccessful) {
                // A successful response is treated as having a body; !! throws if it has none, and
                // that exception is not caught by the IOException handler.
                val alarm = res.body()!!
                chatDao.saveChannels(arrayOf(alarm))
                Resource.success(alarm.id)
            } else{
                Resource.error(ApiError(Resource.ErrorType.SERVER_ERROR, null), null)
            }
        } catch (ex:IOException){
            Resource.error(ApiError(Resource.ErrorType.SERVER_ERROR, null), null)
        }
    }

    suspend fun markAlarmAsRead(id: String) {
        try {
            alarmApi.markAlarmAsRead(id)
        } catch (ex: IOException) {
            /// no connection?
        }
    }

    /**
     * Follows the same local-first order as closeAlarm: the account is added to the channel before
     * the request, and the channel is reloaded afterwards.
     */
    suspend fun onMyWay(id: String, account: Account) {
        chatDao.addAccountToChannel(id, account)
        try {
            alarmApi.onMyWay(id)
        } catch (ex: IOException) {
            /// no connection?
        }
        reloadChatChannel(id)
    }

    fun getChatChannels(reload:Boolean): LiveData<Resource<List<ChatChannelListItem>>> {
        return object : NetworkBoundResource<List<ChatChannelListItem>, List<ChatChannel>>(appExecutors) {

            override fun saveCallResult(item: List<ChatChannel>) {
                chatDao.replaceChannels(item)
            }

            override fun shouldFetch(data: List<ChatChannelListItem>?): Boolean {
                // If reload is true, a fetch runs even when cached items exist. If reload is
                // false, a fetch runs only when the cache is null or empty.
                return data == null || data.isEmpty() || reload
            }

            override fun createCall(): Call<List<ChatChannel>> {
                return alarmApi.getAlarms("onmyway,read_by")
            }

            override fun loadFromDb(): LiveData<List<ChatChannelListItem>> {
                return chatDao.getChannelListItems() as LiveData<List<ChatChannelListItem>>
            }

        }.asLiveData
    }

    fun getChatChannel(chatId:String, force:Boolean): LiveData<Resource<ChatChannel>> {
        return object : NetworkBoundResource<ChatChannel, ChatChannel>(appExecutors) {

            override fun saveCallResult(item: ChatChannel) {
                chatDao.insertChannels(item)
            }

            override fun shouldFetch(data: ChatChannel?): Boolean {
                // Unlike the channel list, an empty cached value cannot trigger a fetch here; a
                // cached channel is fetched again only when force is true.
                return data == null || force
            }

            override fun createCall(): Call<ChatChannel> {
                return alarmApi.getAlarm(chatId)
            }

            override fun loadFromDb(): LiveData<ChatChannel> {
                return chatDao.getChannel(chatId)!!
            }

        }.asLiveData
    }

    fun getChatMessages(channelId:String, force:Boolean): LiveData<Resource<List<ChatMessage>>> {
        return object : NetworkBoundResource<List<ChatMessage>, List<ChatMessageDTO>>(appExecutors) {

            override fun saveCallResult(item: List<ChatMessageDTO>) {
                // Replies fetched from the server are stored as SENT because they already exist
                // there.
                chatDao.insertMessages(item.map { ChatMessage.fromDTO(it, ChatMessage.StatusEnum.SENT) })
            }

            override fun shouldFetch(data: List<ChatMessage>?): Boolean {
                return data == null || data.isEmpty() || force
            }

            override fun createCall(): Call<List<ChatMessageDTO>> {
                return alarmApi.getAlarmReplies(channelId)
            }

            override fun loadFromDb(): LiveData<List<ChatMessage>> {
                return chatDao.getMessages(channelId) as LiveData<List<ChatMessage>>
            }

        }.asLiveData
    }

    /**
     * The message is stored as SENDING, and the row id returned by insertMessage is kept so the
     * same row can be updated later. On success the row is updated to SENT with the server's
     * content; on an HTTP error or an IOException it is updated to FAILED. Example: the insert
     * returns 42 and the server answers 500, so row 42 becomes FAILED.
     */
    suspend fun saveChatMessage(id: String, message: ChatMessage) {
        var message = message
        message = message.copy(status = StatusEnum.SENDING)
        val msgId = chatDao.insertMessage(message)
        try {
            // The DTO carries only content fields; the local row id and status are not sent.
            val m = ChatMessageDTO(
                message.createdAt, message.type,
                message.message, message.channelId, message.company, message.account
            )
            val res = alarmApi.postAlarmReply(id, m)
            if (res.isSuccessful) {
                val msg = res.body()!!
                chatDao.updateMessage(ChatMessage.fromDTO(msg, StatusEnum.SENT, msgId))
            } else {
                chatDao.updateMessage(message.copy(id=msgId, status = StatusEnum.FAILED))
            }
        } catch (e: IOException) {
            chatDao.updateMessage(message.copy(id=msgId, status = StatusEnum.FAILED))
        }
    }

    /**
     * Insert a chat [ChatMessageDTO] into the database
     */
    suspend fun insertChatMessage(model: ChatMessageDTO) {
        val message = ChatMessage.fromDTO(model, StatusEnum.SENT)
        chatDao.insertMessage(message)
        // Messages received from elsewhere update the channel in the same way as closeAlarm and
        // onMyWay. A CLOSED message closes its channel, and an ON_MY_WAY message adds its account
        // to the channel.
        if (message.type == TypeEnum.CLOSED) {
            chatDao.closeChannel(message.channelId)
        } else if (message.type == TypeEnum.ON_MY_WAY) {
            chatDao.addAccountToChannel(message.channelId, message.account)
        }
    }

    /**
     * A non-successful response or an IOException leaves the local channel unchanged.
     */
    private suspend fun reloadChatChannel(id:String) {
        try {
            val res = alarmApi.getAlarmSuspend(id)
            if (res.isSuccessful) {
                chatDao.updateChannel(res.body()!!)
            }
        } catch (ex: IOException) {
            /// no connection?
        }
    }
}
