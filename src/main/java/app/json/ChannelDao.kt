/*
 * Room access to the channel_messages table, whose rows act both as conversation channels keyed by
 * channel_other_id and other_id and as community channels keyed by communityId and id. LiveData
 * and Flow reads re-emit when the table changes. The open methods group deletes, inserts and
 * selection updates into single transactions. In them, rows are cleared before plain inserts,
 * which abort on conflict, and selection is set only once the new rows exist.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Message
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ChannelDao {
    /**
     * Rows of channel id come first, because channel_other_id <> :id is 0 for them and 1 for rows
     * of other channels that share one of their other_id values; within each group, rows with the
     * highest channel_version come first, then lower index before higher.
     */
    @Transaction
    @Query("SELECT * FROM channel_messages AS b where (b.channel_other_id = :id OR b.other_id in (select other_id from channel_messages where channel_other_id= :id)) order by b.channel_other_id <> :id ASC, b.channel_version desc, b.`index` asc")
    abstract fun getChannels(id: String?): LiveData<List<Channel?>?>?

    @Insert
    abstract fun insertChannels(channels: List<Channel?>?)

    /**
     * Room fills a single result from the first row only, so this emits the pair's row with the
     * highest index, or null when none matches.
     */
    @Transaction
    @Query("SELECT * FROM channel_messages where channel_other_id = :id and other_id = :otherId order by `index` desc")
    abstract fun observeMessages(id: String?, otherId: String?): Flow<Message?>?

    @Query("DELETE FROM channel_messages WHERE sender = :id or recipient = :id")
    abstract fun clearChannels(id: String?)

    @Insert
    abstract fun saveChannel(channel: Channel?)

    /**
     * Only rows with index 0 are removed, for the pair in either direction, so id=A, otherId=B
     * also clears B to A rows.
     */
    @Query("DELETE FROM channel_messages WHERE `index` = 0 and ((channel_other_id = :id and other_id = :otherId) or (channel_other_id = :otherId and other_id = :id))")
    abstract suspend fun deleteChannelsOf(id: String?, otherId: String?)

    @Query("DELETE FROM channel_messages WHERE channel_other_id = :id")
    abstract fun deleteChannel(id: String?)

    @Query("DELETE FROM channel_messages")
    abstract suspend fun deleteAllChannels()

    @Query("SELECT * FROM channel_messages where channel_other_id = :id AND other_id = :otherId")
    abstract suspend fun getChannel(id: String?, otherId: String?): Channel

    @Query("SELECT * FROM channel_messages WHERE sender = :id OR recipient = :id ORDER BY channel_id DESC, `index` DESC")
    abstract fun getUserChannels(id: String?): LiveData<List<Channel?>?>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertChannel(channel: Channel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateChannel(channel: Channel)

    /**
     * Insert with IGNORE adds the row only if its key is new; the update then writes the given
     * values onto the stored row, so an existing row is changed in place instead of being deleted
     * and re-inserted.
     */
    open suspend fun upsertChannel(channel: Channel) {
        insertChannel(channel)
        updateChannel(channel)
    }

    @Query("UPDATE channel_messages SET message = :message WHERE channel_other_id = :id AND other_id = :otherId")
    abstract fun addMessage(id: String?, otherId: String?, message: Message?)

    @Query("SELECT * FROM channel_messages ORDER BY `index` desc LIMIT 1")
    abstract fun getLatestMessage(): LiveData<Message?>?

    @Query("SELECT * FROM channel_messages ORDER BY time DESC LIMIT 1")
    abstract fun getLatestChannel(): LiveData<Channel?>?

    @Transaction
    open suspend fun refreshChannels(id: String, channels: List<Channel>, otherId: String) {
        this.clearChannels(id)
        this.insertChannels(channels)

        // Runs after the insert, so index-0 rows of the id/otherId pair that came in with channels
        // are removed again, along with any older ones.
        this.deleteChannelsOf(id, otherId)
    }

    @Transaction
    open suspend fun refreshChannel(id: String, otherId: String) {
        this.deleteChannelsOf(id, otherId)
    }

    /**
     * The channels of a community (key columns communityId and id), in the order they were
     * stored, which is the server's order.
     */
    @Query("SELECT * FROM channel_messages WHERE communityId = :communityId ORDER BY rowid")
    abstract fun getCommunityChannels(communityId: String?): LiveData<List<Channel>>

    /**
     * The channels of a community the account can write in, the message composer's choice.
     */
    @Query("SELECT * FROM channel_messages WHERE communityId = :communityId AND canWrite = 1 ORDER BY rowid")
    abstract fun getSelectedChannels(communityId: String?): LiveData<List<Channel>>

    /**
     * The channel the user has open; setChannelActive and saveChannels keep one row selected.
     */
    @Query("SELECT * FROM channel_messages WHERE selected = 1 LIMIT 1")
    abstract fun getSelectedChannel(): LiveData<Channel>

    @Query("DELETE FROM channel_messages WHERE communityId = :communityId")
    abstract suspend fun deleteCommunityChannels(communityId: String?)

    /**
     * Selects the channel :channelId of :communityId and unselects every other row.
     */
    @Query("UPDATE channel_messages SET selected = (communityId = :communityId AND id = :channelId)")
    abstract suspend fun setChannelActive(communityId: String?, channelId: String?)

    /**
     * The new messages of the channel have been read.
     */
    @Query("UPDATE channel_messages SET newCount = 0 WHERE id = :channelId")
    abstract fun markChannelRead(channelId: String?)

    @Query("UPDATE channel_messages SET pinnedMessage = :message WHERE communityId = :communityId AND id = :channelId")
    abstract fun updatePinnedMessage(communityId: String?, channelId: String?, message: Message?)

    /**
     * Replaces the stored channels of a community with [channels] and selects :selectedChannelId;
     * the writes commit together.
     */
    @Transaction
    open suspend fun saveChannels(communityId: String, channels: List<Channel>, selectedChannelId: String) {
        // A duplicate key in channels aborts the insert and rolls back the delete as well.
        deleteCommunityChannels(communityId)
        insertChannels(channels)
        // Runs after the insert so the new rows can be selected; if it ran earlier, it would only
        // match rows that are about to be deleted.
        setChannelActive(communityId, selectedChannelId)
    }
}
