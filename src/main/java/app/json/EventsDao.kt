/*
 * Room DAO over the events table. upsertList swaps the whole cached set in one transaction by
 * calling deleteAll and then insertList. observeAllEvents gives a LiveData that Room re-queries
 * after writes to events, while insertEvents and updateEvent change single rows.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Event

/**
 * The cached events, in the `events` table. Not related to the generic [EventDao], which works on
 * location_event.
 */
@Dao
abstract class EventsDao {
    @Query("DELETE FROM events")
    abstract fun deleteAll()

    /**
     * Replaces every stored event with [values]; the delete and the insert commit together.
     */
    @Transaction
    open fun upsertList(values: List<Event>) {
        // Deleting first drops events that are missing from values, so an empty list leaves the
        // table empty.
        deleteAll()
        insertList(values)
    }

    /**
     * With REPLACE, an event with a stored id overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertList(value: List<Event>)

    /**
     * date is a text column, so the order is that of the stored strings.
     */
    @Query("SELECT * FROM events ORDER BY date DESC")
    abstract fun observeAllEvents(): LiveData<List<Event>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEvents(vararg items: Event)

    /**
     * Matches rows by primary key and changes nothing when the event is not stored yet.
     */
    @Update
    abstract fun updateEvent(item: Event)
}
