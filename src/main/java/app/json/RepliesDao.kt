/*
 * Keeps the cached replies of messages in `replies`. Single and list inserts overwrite by reply
 * id, reads and deletes go by messageId, and replaceReplies wraps a delete and an insert so one
 * message's replies are swapped as a whole.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Reply

/**
 * The cached replies of messages, in the `replies` table, keyed by reply id. messageId is set by
 * the repository before a reply is stored, and the reads go by it.
 */
@Dao
abstract class RepliesDao {
    /**
     * With REPLACE, a reply whose id is already stored overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg replies: Reply)

    /**
     * Same REPLACE rule as insert, applied to a list; an empty list stores nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReplies(replies: List<Reply>)

    /**
     * The replies of one message, oldest first, refreshed on any change to the table.
     */
    @Query("SELECT * FROM replies WHERE messageId = :messageId ORDER BY createdAt ASC")
    abstract fun loadReplies(messageId: String?): LiveData<List<Reply>>

    /**
     * A null messageId matches no row, because messageId = NULL is never true in SQL.
     */
    @Query("DELETE FROM replies WHERE messageId = :messageId")
    abstract fun deleteReplies(messageId: String?)

    /**
     * Swaps the stored replies of one message for [replies]; the delete and the insert commit
     * together, so observers never see the message without replies in between.
     */
    @Transaction
    open fun replaceReplies(messageId: String?, replies: List<Reply>) {
        deleteReplies(messageId)
        insertReplies(replies)
    }
}
