/*
 * Room data access for cached alarm recipients, split by the isPersonal and isDefault flags. Each
 * transactional method first deletes a set of rows and then inserts the given list with REPLACE,
 * and only this delete-then-insert order keeps the new rows. The observed reads rerun on every
 * change to alarm_recipients. totalAppUsers counts a row that has both flags only once, since OR
 * matches it once: two rows with counts 3 and 5 give 8.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import kotlinx.coroutines.flow.Flow

/**
 * Alarm recipients, cached in alarm_recipients: the community's default recipients (isDefault)
 * and the ones the user added (isPersonal).
 */
@Dao
abstract class RecipientsDao {
    /**
     * With REPLACE, a stored recipient with the same id is overwritten, its flags included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: AlarmRecipientCompany)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(items: List<@JvmWildcard AlarmRecipientCompany>)

    /**
     * An id that is not stored, or null, removes nothing.
     */
    @Query("DELETE FROM alarm_recipients WHERE id = :id")
    abstract fun deleteById(id: String?)

    @Query("DELETE FROM alarm_recipients WHERE isPersonal = 1")
    abstract fun deleteAllPersonal()

    @Query("DELETE FROM alarm_recipients WHERE isDefault = 1")
    abstract fun deleteAllDefault()

    /**
     * Leaves exactly the given recipients stored: every personal and default one is removed
     * first.
     */
    @Transaction
    open fun replaceAll(items: List<@JvmWildcard AlarmRecipientCompany>) {
        // A recipient flagged both ways goes with the first delete; a row with neither flag
        // matches neither delete and stays.
        deleteAllPersonal()
        deleteAllDefault()
        insertAll(items)
    }

    /**
     * Rewrites each given recipient by id; the other stored recipients are kept.
     */
    @Transaction
    open fun updateAll(items: List<@JvmWildcard AlarmRecipientCompany>) {
        for (item in items) {
            // Deleting by id first means an id not stored yet is simply added; insert's REPLACE
            // then writes the row with its new flags.
            deleteById(item.id)
            insert(item)
        }
    }

    /**
     * Replaces the stored default recipients with the given ones; personal ones are kept.
     */
    @Transaction
    open fun insertDefaults(items: List<@JvmWildcard AlarmRecipientCompany>) {
        // A recipient flagged both personal and default matches isDefault = 1 and is deleted here
        // too.
        deleteAllDefault()
        insertAll(items)
    }

    /**
     * Replaces the stored personal recipients with the given ones; default ones are kept.
     */
    @Transaction
    open fun insertPersonal(items: List<@JvmWildcard AlarmRecipientCompany>) {
        deleteAllPersonal()
        insertAll(items)
    }

    /**
     * Every row, whichever flags it has, including rows with neither flag.
     */
    @get:Query("SELECT * FROM alarm_recipients")
    abstract val all: LiveData<List<AlarmRecipientCompany>>

    @get:Query("SELECT * FROM alarm_recipients WHERE isPersonal = 1")
    abstract val personal: LiveData<List<AlarmRecipientCompany>>

    @get:Query("SELECT * FROM alarm_recipients WHERE isDefault = 1")
    abstract val default: LiveData<List<AlarmRecipientCompany>>

    /**
     * Null while no recipient is personal or default, since SUM of no rows is NULL.
     */
    @get:Query("SELECT SUM(appUsersCount) FROM alarm_recipients WHERE isPersonal = 1 OR isDefault = 1")
    abstract val totalAppUsers: Flow<Int?>
}
