/*
 * Caches a community's services. The inserts and the community-wide delete write the table,
 * replaceByCommunity swaps one community's set in a single transaction, and every read returns
 * LiveData filtered by communityId or by id.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Service

/**
 * The cached services of a community (table `services`, the category flattened into `cat*`
 * columns). Implemented by `com.ixretec.ixretec.db.ServiceDao`.
 */
@Dao
abstract class ServicesDao {
    /**
     * With REPLACE, a stored service with the same id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(service: Service)

    /**
     * Same REPLACE rule as insert, applied to each service in the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(services: List<Service>)

    /**
     * Matches by id; changes nothing when the row is absent.
     */
    @Update
    abstract fun update(service: Service)

    /**
     * Removes every service of this community; rows of other communities stay.
     */
    @Query("DELETE FROM services WHERE communityId = :communityId")
    abstract fun deleteByCommunityId(communityId: String)

    /**
     * Delete and insert share one transaction, so services missing from the new list are removed
     * and readers never see the community without services.
     */
    @Transaction
    open fun replaceByCommunity(communityId: String, services: List<Service>) {
        deleteByCommunityId(communityId)
        insertAll(services)
    }

    /**
     * `order` is quoted because ORDER is an SQL keyword; services come back sorted by it, lowest
     * first.
     */
    @Query("SELECT * FROM services WHERE communityId = :communityId ORDER BY `order` ASC")
    abstract fun getServicesByCommunity(communityId: String): LiveData<List<Service>>

    /**
     * With no match the LiveData holds null; with several, only the first row is emitted.
     */
    @Query("SELECT * FROM services WHERE communityId = :communityId AND serviceType = :serviceType")
    abstract fun getServiceByCommunityAndType(communityId: String, serviceType: String): LiveData<Service>

    /**
     * pinned is stored as an integer, so = 1 selects only the pinned services.
     */
    @Query("SELECT * FROM services WHERE communityId = :communityId AND pinned = 1 ORDER BY `order` ASC")
    abstract fun getPinnedServices(communityId: String): LiveData<List<Service>>

    @Query("SELECT * FROM services WHERE id = :id")
    abstract fun getServiceById(id: String): LiveData<Service>
}
