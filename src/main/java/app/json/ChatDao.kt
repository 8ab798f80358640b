package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder

@Dao
abstract class ChatDao {
    @Insert
    abstract suspend fun saveChannels(newsItems: Array<ChatChannel>)

    /**
     * One item per stored chat channel, most recently active first, read from chat_channels
     * alone, with the createdAt, lastActivity, company and isClosed that ChatChannelListItem
     * needs.
     */
    @Transaction
    @Query("SELECT id, createdAt, lastActivity, name, company, isClosed FROM chat_channels ORDER BY lastActivity DESC")
    abstract fun getChannelListItems(): LiveData<List<ChatChannelListItem?>?>

    @Query("DELETE from chat_channels")
    abstract fun clearChannels()

    @Insert
    abstract fun insertChannelList(channels: List<ChatChannel?>?)

    /**
     * Clear and insert commit together, so observers never see an empty channel list in between.
     */
    @Transaction
    open fun replaceChannels(chats: List<ChatChannel?>) {
        clearChannels()
        insertChannelList(chats)
    }

    @Query("SELECT * from chat_channels where id = :id")
    abstract fun getChannel(id: String): LiveData<ChatChannel>?

    @Query("select * from chat_channels where id = :id")
    abstract suspend fun loadChannel(id: String): ChatChannel?

    /**
     * A channel already stored (as an alarm raised here is) is replaced by the server's.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChannels(vararg channels: ChatChannel)

    /**
     * Matches by primary key; nothing changes when the channel is absent.
     */
    @Update
    abstract suspend fun updateChannel(channel: ChatChannel)

    @Query("DELETE FROM chat_channels where id = :id")
    abstract suspend fun deleteChannelById(id: String)

    @Transaction
    @Query("SELECT * from chat_messages where channel = :id order by sent_on DESC")
    abstract fun getMessages(id: String): LiveData<List<ChatMessage?>?>?

    @Insert
    abstract fun insertMessages(messages: List<ChatMessage?>?): LongArray?

    @Insert
    abstract suspend fun insertMessage(message: ChatMessage?): Long

    /**
     * Matches by primary key; nothing changes when the message is absent.
     */
    @Update
    abstract suspend fun updateMessage(message: ChatMessage?)

    /**
     * The value is written as given, so callers must pass the JSON form of the on-my-way list.
     */
    @Query("UPDATE chat_channels set on_my_way = :onMyWay where id = :id")
    abstract suspend fun updateOnMyWay(id: String?, onMyWay: String?)

    /**
     * Reads the channel, appends the account (which may be null) to a copy of onMyWay, and stores
     * the whole list again as Gson JSON. Read and write run in one transaction. If the channel is
     * absent, nothing is written.
     */
    @Transaction
    open suspend fun addAccountToChannel(id: String, account: Account?) {
        val channel: ChatChannel? = this.loadChannel(id)
        channel?.let {
            val channelObject = channel.onMyWay.toMutableList<Account?>()
            channelObject.add(account)
            val onMyWay = ConfiguredGsonBuilder().builder.create().toJson(channelObject)
            this.updateOnMyWay(id, onMyWay)
        }
    }

    /**
     * Marks the channel closed: reads it and writes it back with isClosed set, in one
     * transaction. If the channel is absent, nothing is written.
     */
    @Transaction
    open suspend fun closeChannel(id: String) {
        val channel: ChatChannel? = this.loadChannel(id)
        channel?.let {
            this.updateChannel(ChatChannel(it.id, it.name, it.createdAt, it.lastActivity, it.company, it.account,
                    true, it.type, it.participants, it.onMyWay))
        }
    }
}
