/*
 * Stores, reads and deletes the single next-page key kept for each list type in remote_keys; since
 * listType is the primary key, each type has at most one row.
 */
package app.json

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Paging keys of the remote mediators, one row per list type in `remote_keys`.
 */
@Dao
interface RemoteKeyDao {
    /**
     * With REPLACE, storing a key for a list type that already has one overwrites its nextKey.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKey(remoteKey: RemoteKey)

    /**
     * After this delete, getRemoteKey returns null for that type until a key is stored again.
     */
    @Query("DELETE FROM remote_keys WHERE listType = :listType")
    suspend fun deleteByListType(listType: String)

    /**
     * Returns null when no key is stored for this list type.
     */
    @Query("SELECT * FROM remote_keys WHERE listType = :listType")
    suspend fun getRemoteKey(listType: String): RemoteKey?
}
