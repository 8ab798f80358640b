/*
 * Room DAO for the issues table. insertAll replaces the whole set by running deleteAll and then
 * the list overload of insert in one transaction. getAll emits rows with the highest score first
 * and re-emits after writes, and the vararg insert and update change single issues.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Issue

/**
 * The legacy issues and warnings ([Issue]), in the `issues` table. The newer issue reporting
 * uses [IssueDao] and `issuesv2`.
 */
@Dao
abstract class IssuesDao {
    @Query("DELETE FROM issues")
    abstract fun deleteAll()

    /**
     * Replaces every stored issue with [dbItems]; the delete and the insert commit together.
     */
    @Transaction
    open fun insertAll(dbItems: List<Issue>) {
        // Deleting first drops issues missing from dbItems, so an empty list clears the table.
        deleteAll()
        insert(dbItems)
    }

    /**
     * With REPLACE, an issue with a stored id overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(dbItems: List<Issue>)

    @Query("SELECT * FROM issues ORDER BY score DESC")
    abstract fun getAll(): LiveData<List<Issue>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg dbItems: Issue)

    @Update
    abstract fun update(dbItem: Issue)
}
