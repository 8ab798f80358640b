package app.json

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport

@Dao
abstract class TurnoverDao {
    @Insert
    abstract fun insertReports(reports: List<TurnoverReport?>)

    /**
     * The bound is strict, so reports dated on the from day are excluded. The open report queries
     * below use >= instead.
     */
    @Query("SELECT * FROM turnover_reports where site = :site and date > Date(:from) ORDER BY date ASC")
    abstract fun getReportsPaged(site: String?, from: String?): DataSource.Factory<Int?, TurnoverReport?>?

    @Query("SELECT * FROM turnover_reports where site = :site and date > Date(:from) ORDER BY date ASC LIMIT :limit")
    abstract fun getReports(site: String?, from: String?, limit: Int): LiveData<List<TurnoverReport>?>?

    @Query("SELECT * FROM open_turnover_reports where site = :site and date >= Date(:from)")
    abstract fun getOpenReports(site: String?, from: String?): LiveData<List<OpenTurnoverReport>?>?

    @Query("SELECT * FROM open_turnover_reports where site = :site and date = Date(:date)")
    abstract fun getOpenReport(site: String?, date: String?): LiveData<OpenTurnoverReport?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReport(report: TurnoverReport?)

    /**
     * Returns one row id per input, in the same order, with -1 for each row skipped because of a
     * conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIgnoreReports(reports: List<TurnoverReport?>): List<Long>

    @Query("SELECT * FROM turnover_reports where id = :id")
    abstract fun getReport(id: String?): LiveData<TurnoverReport?>?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIgnoreReport(report: TurnoverReport?): Long

    /**
     * An ignored insert (-1) is retried with REPLACE, so an existing report is overwritten rather
     * than kept.
     */
    open fun insertIfAbsent(obj: TurnoverReport?) {
        if (insertIgnoreReport(obj) == -1L) {
            insertReport(obj)
        }
    }

    /**
     * results[i] belongs to objList[i], so each -1 selects the input that was skipped.
     */
    open fun insertMissingReports(objList: List<TurnoverReport?>) {
        val results: List<Long> =
            insertIgnoreReports(objList)
        val remainingReports = ArrayList<TurnoverReport?>()
        // When results is empty, the range 0..-1 is empty and no retry happens.
        for (i in 0..results.size - 1) {
            if (results.get(i) == -1L) {
                remainingReports.add(objList.get(i))
            }
        }
        if (remainingReports.isNotEmpty()) {
            insertReports(remainingReports)
        }
    }

    @Query("DELETE FROM turnover_reports")
    abstract fun deleteAllReports()

    /**
     * After the delete, the table is empty, so only duplicates within objList can produce -1 in
     * insertMissingReports.
     */
    @Transaction
    open fun replaceAllReports(objList: List<TurnoverReport?>) {
        deleteAllReports()
        insertMissingReports(objList)
    }
}
