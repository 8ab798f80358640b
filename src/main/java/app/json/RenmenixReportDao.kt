package app.json

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.RenmenixReport

/**
 * The cached Renmenix reports of a community (table `footfalls`, one row per [RenmenixReport]:
 * id, title, description, createdAt, communityId). Implemented by [RenmenixReportDao_Impl].
 */
@Dao
interface RenmenixReportDao {
    /**
     * Pages reports for one community, newest createdAt first.
     */
    @Query("SELECT * from footfalls WHERE communityId = :communityId ORDER BY createdAt DESC")
    fun getRenmenixReports(communityId: String): PagingSource<Int, RenmenixReport>

    /**
     * With IGNORE, reports that are already stored keep their old values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRenmenixReports(reports: List<RenmenixReport>)

    /**
     * Deletes only the given community's reports.
     */
    @Transaction
    @Query("DELETE FROM footfalls WHERE communityId = :communityId")
    suspend fun deleteRenmenixReports(communityId: String)

    /**
     * Null when no report has this id.
     */
    @Transaction
    @Query("select * from footfalls where id = :id")
    suspend fun getRenmenixReport(id: String): RenmenixReport?

}
