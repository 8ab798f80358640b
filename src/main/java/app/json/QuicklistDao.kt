/*
 * Room data access for cached quick lists: two observed reads, suspending bulk writes and a
 * blocking single insert. replaceAll empties the whole table and then stores the given list inside
 * one transaction. upsert is the blocking path and only adds quick lists whose id is new.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.QuickList
import kotlinx.coroutines.flow.Flow

/**
 * Quick lists (groups) of a community, cached in quicklists.
 */
@Dao
abstract class QuicklistDao {
    /**
     * Emits null while no quick list with this id is stored.
     */
    @Query("SELECT * FROM quicklists WHERE id = :id")
    abstract fun observeQuickListById(id: String?): LiveData<QuickList?>

    /**
     * The Flow re-emits on each change to quicklists. A quick list appears only while isFavorite
     * is 1 and its communityId matches; a null communityId matches none.
     */
    @Query("SELECT * FROM quicklists WHERE communityId = :communityId AND isFavorite = 1")
    abstract fun observeFavoritesForCommunity(communityId: String?): Flow<List<QuickList>>

    /**
     * With REPLACE, a stored quick list with the same id is overwritten as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertAll(quickLists: List<QuickList>)

    @Query("DELETE FROM quicklists")
    abstract suspend fun deleteAll()

    /**
     * Leaves exactly the given quick lists stored, of every community.
     */
    @Transaction
    open suspend fun replaceAll(quickLists: List<QuickList>) {
        // With upsertAll first, the delete would erase what it had just stored.
        deleteAll()
        upsertAll(quickLists)
    }

    /**
     * With IGNORE, a quick list that is already stored keeps its old values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertIgnore(item: QuickList)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertIgnoreSafe(item: QuickList)

    /**
     * Stores the quick list when its id is not stored yet. There is no blocking update or replace
     * to build on, so a stored quick list keeps its old values.
     */
    @Transaction
    open fun upsert(item: QuickList) {
        insertIgnore(item)
    }
}
