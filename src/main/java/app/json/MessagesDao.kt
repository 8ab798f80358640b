/*
 * Room data access for the cached `messages` table: inserts that overwrite by id, status-scoped
 * deletes and updates, and observed reads per group. Every list read filters on inGroupId and
 * publishStatus ('published', 'scheduled' or 'draft') and sorts by score, highest first.
 * replaceChannelMessages is the one composed write: it removes or unflags the channel's published
 * rows, then inserts the fresh list through insertAll. The LiveData reads rerun whenever the table
 * changes, while countById runs once on the calling thread.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.CompleteMessage

/**
 * The cached timeline messages (CompleteMessage rows, survey flattened into them), in the
 * `messages` table. Its implementation is com.ixretec.ixretec.db.MessageDao.
 */
@Dao
abstract class MessagesDao {
    /**
     * With REPLACE, a message whose id is already stored overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg messages: CompleteMessage)

    /**
     * Same REPLACE rule as insert, for a list; replaceChannelMessages relies on it to store the
     * fresh rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(messages: List<CompleteMessage>)

    /**
     * Rewrites the row with the message's id; nothing happens when it is not stored.
     */
    @Update
    abstract fun update(message: CompleteMessage)

    /**
     * Empties the table in every status, drafts and scheduled messages included, unlike the
     * channel and status deletes below.
     */
    @Query("DELETE FROM messages")
    abstract fun deleteAll()

    /**
     * Only the published messages of the channel go; its drafts and scheduled messages stay.
     */
    @Query("DELETE FROM messages WHERE channelId = :channelId AND publishStatus = 'published'")
    abstract fun deleteByChannel(channelId: String?)

    /**
     * Rows are not deleted, only dropped from the timeline: a message cleared here still shows in
     * getPublished and getPublishedByChannel, and drafts or scheduled messages keep their flag.
     */
    @Query("UPDATE messages SET inMyTimeline = 0 WHERE inMyTimeline = 1 AND publishStatus = 'published'")
    abstract fun clearTimeline()

    @Query("DELETE FROM messages WHERE publishStatus = 'scheduled'")
    abstract fun deleteScheduled()

    @Query("DELETE FROM messages WHERE publishStatus = 'draft'")
    abstract fun deleteDrafts()

    /**
     * Reads and writes in one statement, so two calls add 2: a replyCount of 4 becomes 6. An id
     * that is not stored matches no row and changes nothing.
     */
    @Query("UPDATE messages SET replyCount = replyCount + 1, hasReplied = 1 WHERE id = :messageId")
    abstract fun incrementReplyCount(messageId: String?)

    /**
     * Swaps the stored published messages of one channel (of the account's own timeline, for
     * "mytimeline") for [messages]; the delete and the insert commit together.
     */
    @Transaction
    open fun replaceChannelMessages(messages: List<@JvmSuppressWildcards CompleteMessage>, channelId: String?) {
        // For "mytimeline" the old rows stay but lose inMyTimeline; a message that comes back in
        // the list then overwrites its row by id through REPLACE. Any other value, null included,
        // goes to deleteByChannel, where channelId = NULL matches no row, so nothing is deleted
        // before the insert.
        if (channelId == "mytimeline") clearTimeline() else deleteByChannel(channelId)
        insertAll(messages)
    }

    /**
     * Every message of the group in the published state, whatever its inMyTimeline flag; equal
     * scores come back in no set order.
     */
    @Query("SELECT * FROM messages WHERE inGroupId = :groupId AND publishStatus = 'published' ORDER BY score DESC")
    abstract fun getPublished(groupId: String?): LiveData<List<CompleteMessage>>

    /**
     * Same as getPublished but only rows still flagged for the account's timeline, so
     * clearTimeline empties this list without deleting rows.
     */
    @Query("SELECT * FROM messages WHERE inGroupId = :groupId AND inMyTimeline = 1 AND publishStatus = 'published' ORDER BY score DESC")
    abstract fun getTimeline(groupId: String?): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM messages WHERE id = :id")
    abstract fun getById(id: String?): LiveData<CompleteMessage>

    @Query("SELECT * FROM messages WHERE inGroupId = :groupId AND publishStatus = 'scheduled' ORDER BY score DESC")
    abstract fun getScheduled(groupId: String?): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM messages WHERE inGroupId = :group AND channelId = :channel AND publishStatus = 'published' ORDER BY score DESC")
    abstract fun getPublishedByChannel(group: String?, channel: String?): LiveData<List<CompleteMessage>>

    @Query("SELECT * FROM messages WHERE inGroupId = :groupId AND publishStatus = 'draft' ORDER BY score DESC")
    abstract fun getDrafts(groupId: String?): LiveData<List<CompleteMessage>>

    /**
     * Read once on the calling thread; 0 or 1, as id is the key.
     */
    @Query("SELECT COUNT(id) FROM messages WHERE id = :id")
    abstract fun countById(id: String?): Int
}
