package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.ixretec.ixretec.api.model.Directory

/**
 * The directories of the files section, cached in `directories`: one row per directory as it was
 * last loaded, children included, stored as JSON (ConfiguredGsonBuilder, so the children keep their
 * File or Directory type). The key is the directory's id, or "" for a group's root directory.
 */
@Dao
interface FilesDao {
    /**
     * Emits null while no directory is stored under the key.
     */
    @Query("SELECT directory FROM directories WHERE `key` = :key")
    fun observeDirectory(key: String): LiveData<Directory?>

    /**
     * A directory already stored under the key is overwritten.
     */
    @Query("INSERT OR REPLACE INTO directories (`key`, directory) VALUES (:key, :directory)")
    fun saveDirectory(key: String, directory: Directory)
}
