package app.json

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.Discount
import kotlinx.coroutines.flow.Flow

@Dao
interface DiscountDao {
    /**
     * Matches either the discount's own id or its vendor. Only the first of the ten newest rows is
     * emitted.
     */
    @Query("SELECT * from discounts WHERE id = :id OR vendor = :id ORDER BY time DESC LIMIT 10")
    fun observeDiscounts(id: String): Flow<Discount>

    @Query("SELECT * from discounts WHERE vendor = :id ORDER BY time DESC LIMIT 10")
    fun getDiscountsPaged(id: String, filter: String): PagingSource<Int, Discount>

    /**
     * Reads from discounts_filtered rather than discounts.
     */
    @Query("SELECT * from discounts_filtered WHERE vendor = :id ORDER BY time DESC LIMIT 10")
    fun getDiscountsPagedFiltered(id: String, filter: String): PagingSource<Int, Discount>

    /**
     * With IGNORE, a discount that is already stored keeps its old values; use updateDiscount to
     * change it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertDiscounts(discounts: List<Discount>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDiscount(discount: Discount)

    @Query("DELETE FROM discounts WHERE vendor = :id")
    suspend fun deleteDiscounts(id: String)

    /**
     * Removes rows matching either the id or the vendor; deleteDiscounts matches the vendor only.
     */
    @Transaction
    @Query("DELETE FROM discounts WHERE id = :id OR vendor = :id")
    suspend fun clearDiscounts(id: String)
}
