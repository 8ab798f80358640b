package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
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
     * Three SELECTs are combined with UNION, so identical rows are returned once. The first gives
     * 'group' rows: channels with no swc_interface_id and status other than 'Q', joined to the
     * staff account by email and site. The second gives 'user' rows: accounts linked to a channel
     * through swc_interface_id, with user_location fixed at -1. The third gives call-out rows,
     * excluding status 'R'. Their type is 'closed' when flag is 1 and swc_response is 0, otherwise
     * 'in_progress'. They are kept only when the latest message of their group has no sender. In
     * the first two parts, the HAVING clause keeps, per group, the row whose coalesce(group_id,
     * message id, own id) is the maximum. That same coalesce becomes time, which orders the whole
     * list newest first. The ms column falls back from the message text to emergency_message, then
     * to message_text.
     */
    @Transaction
    @Query("select channels.id, accounts.id as w_id, channels.wing, accounts.P_PIC, accounts.P_NAME, accounts.P_LAT, accounts.P_LONG, channels.category, channels.tenant as name, channels.user_location, channels.inserted_on, channels.status, channels.nature, channels.site_name, channels.on_my_way, ((messages.sender = coalesce(accounts.id, messages.recipient) and messages.id is not null) or (messages.recipient = coalesce(accounts.id, messages.sender) and messages.group_id is not null)) as unread, coalesce(messages.message, channels.emergency_message, channels.message_text) as ms, messages.`sent_on`, coalesce(messages.group_id," + " messages.id, channels.id) as `time`,'group' as type from channels left join accounts on coalesce(channels.staff_ad_email," + " accounts.P_EMAIL) = accounts.P_EMAIL AND channels.site_name = accounts.P_SITE left join messages on messages.flag = 0 AND messages.sender = channels.id and messages.recipient = coalesce(accounts.id, first_value(channels.name)) and messages.group_id = (select distinct group_id from messages where swc_interface_id = channels.id and group_id is not null order by id DESC) WHERE swc_interface_id is NULL AND " +
            "channels.status != 'Q' group by channels.id having coalesce(messages.group_id, messages.id, channels.id) = max(coalesce(messages.group_id, messages.id, channels.id))" +
            " UNION select accounts.id, channels.id, channels.wing, accounts.P_PIC, accounts.P_NAME," +
            " accounts.P_LAT, accounts.P_LONG, coalesce(accounts.P_ROLE, channels.nature) as category, accounts.P_NAME as name, -1 as user_location, channels.inserted_on, channels.status, " +
            "channels.nature, channels.site_name, channels.on_my_way as on_my_way, ((messages.sender = accounts.id and messages.id is not null) or" +
            " (messages.recipient = accounts.id and messages.group_id is not null)) as unread, " +
            "coalesce(messages.message, channels.emergency_message, channels.message_text) as ms, messages.`sent_on`," +
            " coalesce(messages.group_id, messages.id," +
            " channels.id) as `time`,'user' as type from accounts left join channels on swc_interface_id = accounts.id left join messages on messages.flag = 0 AND messages.sender = accounts.id and messages.recipient = channels.id and messages.group_id = (select distinct group_id from messages where (swc_interface_id is null or swc_interface_id = accounts.id) and group_id is not null order by id DESC limit 1) where swc_interface_id is not NULL and channels.id is not null group by accounts.id having coalesce(messages.group_id," +
            " messages.id, accounts.id) = max(coalesce(messages.group_id, messages.id, accounts.id))" +
            " UNION select accounts.id, channels.id, channels.wing, accounts.P_PIC, accounts.P_NAME," +
            " accounts.P_LAT, accounts.P_LONG, coalesce(accounts.P_ROLE, channels.nature) as category, accounts.P_NAME as name, -1 as user_location, channels.inserted_on, channels.status, " +
            "channels.nature, channels.site_name, channels.on_my_way as on_my_way, " +
            "((messages.choice_id = accounts.id and messages.sender is not null) or messages.recipient = accounts.id) as unread, " +
            "case when messages.sender is null and messages.flag = 0 then coalesce(messages.heading, messages.remarks) else " +
            "coalesce(messages.message, messages.remarks) end as ms, filed_on as `sent_on`," +
            " coalesce(messages.swc_interface_id, messages.id," +
            " channels.id) as `time`,(case when messages.flag = 1 and messages.swc_response = 0 then 'closed' else 'in_progress' end) as type from accounts left join channels on (type = 'call-out' and swc_interface_id = accounts.id) left join messages on (messages.flag > 0 and accounts.id in (messages.channel_other_id, messages.choice_id) and messages.sender is null and messages.id = coalesce(messages.swc_interface_id, channels.name) and messages.swc_interface_id is not null)" +
            " where swc_interface_id is not NULL and channels.id is not null AND `status` != 'R' group by coalesce(case when messages.flag > 0 then" +
            " messages.group_id else channels.name end, channels.id) having (select sender from messages where group_id = coalesce(case when messages.flag > 0 then messages.group_id else channels.name end) and swc_interface_id is not null order by `time` DESC limit 1) is null ORDER BY time desc")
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

    @Insert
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
            val channelObject = channel.onMyWay.toMutableList()
            channelObject.add(account)
            val onMyWay = ConfiguredGsonBuilder().builder.create().toJson(channelObject)
            this.updateOnMyWay(id, onMyWay)
        }
    }
}
