/*
 * Room access to the cached environments and to the communities of the active one.
 * replaceEnvironments and switchEnvironment each run their writes as one transaction, and the Flow
 * queries re-emit after each commit.
 */
package app.json

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Environment
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EnvironmentDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertEnvironments(environments: List<Environment>)

    @Query("DELETE FROM environments")
    abstract suspend fun deleteAllEnvironments()

    @Transaction
    open suspend fun replaceEnvironments(data: List<Environment>) {
        // After the full delete, IGNORE only matters for duplicate keys within data: the first
        // copy is kept and later ones are dropped.
        deleteAllEnvironments()
        insertEnvironments(data)
    }

    @Update
    abstract suspend fun updateEnvironmentActive(environment: Environment)

    @Transaction
    open suspend fun switchEnvironment(oldEnvironment: Environment?, newEnvironment: Environment) {
        oldEnvironment?.let {
            updateEnvironmentActive(it.copy(isActiveCompany = false))
        }
        // The new environment is written last, so when the old and new are the same row, that row
        // ends up active.
        updateEnvironmentActive(newEnvironment.copy(isActiveCompany = true))
    }

    @Query("SELECT * FROM environments where active = 1")
    abstract fun observeEnvironments(): Flow<Environment?>

    @Query("SELECT * FROM environments")
    abstract fun observeEnvironmentList(): Flow<List<Environment>>

    @Query("SELECT * FROM communities_entity where environment = (SELECT id from environments where active = 1) ORDER BY position ASC")
    abstract fun getCommunities(): Flow<CommunityEntity?>
}
