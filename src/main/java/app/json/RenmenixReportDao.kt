/*
 * Room access to footfall reports per site: newest-first paging by start_time, inserts, deleting a
 * site's rows and lookup by id.
 */
package app.json

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.RenmenixReport

@Dao
interface RenmenixReportDao {
    @Query("SELECT * from footfalls WHERE site = :site ORDER BY start_time DESC")
    fun getRenmenixReports(site: String): PagingSource<Int, RenmenixReport>

    /**
     * IGNORE leaves a stored report unchanged; deleting the site's rows first lets a refetch
     * overwrite it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRenmenixReports(reports: List<RenmenixReport>)

    @Transaction
    @Query("DELETE FROM footfalls WHERE site = :id")
    suspend fun deleteRenmenixReports(id: String)

    @Transaction
    @Query("select * from footfalls where id = :id")
    suspend fun getRenmenixReport(id: String): RenmenixReport

}
