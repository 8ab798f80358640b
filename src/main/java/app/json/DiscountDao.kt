package app.json

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixretec.ixretec.api.model.Discount
import kotlinx.coroutines.flow.Flow

/**
 * The cached discounts of a community (table `discounts`). Implemented by
 * `com.ixretec.ixretec.db.DiscountDaoImpl`.
 */
@Dao
interface DiscountDao {
    /**
     * With REPLACE, a discount that is already stored is overwritten by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(discounts: List<Discount>)

    @Query("DELETE FROM discounts WHERE communityId = :communityId")
    suspend fun deleteByCommunity(communityId: String)

    /**
     * Removes only the community's favorite discounts; the others stay.
     */
    @Query("DELETE FROM discounts WHERE communityId = :communityId AND isFavorite = 1")
    suspend fun deleteFavoritesByCommunity(communityId: String)

    /**
     * sortField is bound as a value, not as a column name, so it does not change the order.
     */
    @Query("SELECT * FROM discounts WHERE communityId = :communityId AND isFavorite = 1  ORDER BY :sortField DESC")
    fun getFavoritesByCommunityPaged(communityId: String, sortField: String): PagingSource<Int, Discount>

    /**
     * Emits null while no discount has this id.
     */
    @Query("SELECT * FROM discounts WHERE id = :id")
    fun observeDiscountById(id: String): Flow<Discount?>

    /**
     * sortField is bound as a value, not as a column name, so it does not change the order.
     */
    @Query("SELECT * FROM discounts WHERE communityId = :communityId ORDER BY :sortField DESC")
    fun getDiscountsByCommunityPaged(communityId: String, sortField: String): PagingSource<Int, Discount>

    @Update
    suspend fun updateDiscount(discount: Discount)
}
