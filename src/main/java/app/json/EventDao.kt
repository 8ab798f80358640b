/*
 * Generic Room DAO for entity type T. Its only query and the delete in replaceEvents target
 * location_event, and replaceEvents clears that table before inserting so both steps commit
 * together.
 */
package app.json

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class EventDao<T> {
    @Insert
    abstract fun insertEvents(events: List<T>)

    @Insert
    abstract fun insertEvent(eventA: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateEvent(event: T)

    @Query("DELETE FROM location_event")
    abstract fun deleteAllEvents()

    @Transaction
    open fun replaceEvents(events: List<T>) {
        deleteAllEvents()
        insertEvents(events)
    }

    @Insert
    abstract fun insertAll(vararg event: T)
}
