/*
 * Room data access for the account's server notifications: inserts that overwrite by id, a full
 * replace, a newest-first list and an unread count. Both reads are LiveData, so each write to the
 * table refreshes them.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Notification

/**
 * The server's "info" notifications of the account, in the `notifications` table, keyed by id.
 * Not the local push-notification records, which PlatformNotificationDao keeps.
 */
@Dao
abstract class NotificationDao {
    /**
     * With REPLACE, a notification whose id is already stored overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertNotification(notification: Notification)

    /**
     * List form of insertNotification; replaceNotifications uses it after emptying the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertNotifications(notifications: List<Notification>)

    @Query("DELETE FROM notifications")
    abstract fun deleteAllNotifications()

    /**
     * Swaps every stored notification for [notifications]; the delete and the insert commit
     * together.
     */
    @Transaction
    open fun replaceNotifications(notifications: List<Notification>) {
        // Delete must come first: in the other order the new rows would be wiped as well.
        deleteAllNotifications()
        insertNotifications(notifications)
    }

    /**
     * Newest first, refreshed on any change to the table.
     */
    @Query("SELECT * FROM notifications ORDER BY createdAt DESC")
    abstract fun getAllNotifications(): LiveData<List<Notification>>

    /**
     * A notification whose isRead is NULL (never set) counts as unread.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE isRead IS NULL OR isRead = 0")
    abstract fun getUnreadCount(): LiveData<Int>

    /**
     * Sets every row, including those whose isRead was NULL, so getUnreadCount becomes 0
     * afterwards.
     */
    @Query("UPDATE notifications SET isRead = 1")
    abstract fun markAllNotificationsRead()
}
