package app.json

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport

/**
 * The cached turnover reports (table `turnover_reports`; scheme and period flattened into
 * `scheme_*` and `period_*` columns, keyed by scheme_id, period_id and company). Open reports are
 * rows with status 'open' or 'missed_deadline'. Implemented by
 * `com.ixretec.ixretec.db.TurnoverReportDao`.
 */
@Dao
abstract class TurnoverDao {
    /**
     * Removes the filled-in and missed-deadline reports; open reports are kept.
     */
    @Query("DELETE FROM turnover_reports WHERE status = 'filled_in' OR status = 'missed_deadline'")
    abstract fun deleteByStatus()

    /**
     * Filled-in and missed-deadline reports of one company, newest period end first, at most
     * limit rows.
     */
    @Query("SELECT * FROM turnover_reports WHERE scheme_communityId = :communityId AND companyId = :companyId AND (status = 'filled_in' OR status = 'missed_deadline') ORDER BY period_endDate DESC LIMIT :limit")
    abstract fun getFilledInReports(communityId: String, companyId: String, limit: Int): LiveData<List<TurnoverReport>>

    @Query("SELECT * FROM turnover_reports WHERE scheme_communityId = :communityId AND companyId = :companyId AND (status = 'filled_in' OR status = 'missed_deadline') ORDER BY period_endDate DESC")
    abstract fun getFilledInReportsPaged(communityId: String, companyId: String): DataSource.Factory<Int, TurnoverReport>

    /**
     * Missed-deadline reports first, then open ones, each by time left to the deadline.
     */
    @Query("SELECT (deadline - CURRENT_TIMESTAMP) as 'timeToDeadline', scheme_id, scheme_communityId, scheme_currency, scheme_interval, scheme_name, scheme_policy, scheme_status, scheme_turnoverFields, scheme_turnoverQuestions, period_id, period_startDate, period_endDate, period_nameShort, period_nameMedium, period_nameLong, deadline, company, companyId, status FROM turnover_reports WHERE scheme_communityId = :communityId AND companyId = :companyId AND (status = 'open' OR status = 'missed_deadline') ORDER BY status ASC, timeToDeadline ASC")
    abstract fun getOpenReports(communityId: String, companyId: String): LiveData<List<OpenTurnoverReport>>

    @Query("SELECT scheme_id, scheme_communityId, scheme_currency, scheme_interval, scheme_name, scheme_policy, scheme_status, scheme_turnoverFields, scheme_turnoverQuestions, period_id, period_startDate, period_endDate, period_nameShort, period_nameMedium, period_nameLong, deadline, company, companyId, status FROM turnover_reports WHERE (status = 'open' OR status = 'missed_deadline') AND scheme_id = :schemeId AND period_id = :periodId ")
    abstract fun getOpenReport(schemeId: String, periodId: String): LiveData<OpenTurnoverReport>

    @Query("SELECT * FROM turnover_reports WHERE status = 'filled_in' AND id = :id")
    abstract fun getFilledInReport(id: String): LiveData<TurnoverReport>

    /**
     * Returns the new row id, or -1 when a report with the same key is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(turnoverReport: TurnoverReport): Long

    /**
     * One row id per input, in the same order, with -1 for each report already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAll(turnoverReports: List<@JvmSuppressWildcards TurnoverReport>): List<Long>

    /**
     * Matches by scheme_id, period_id and company; changes nothing when the row is absent.
     */
    @Update
    abstract fun update(turnoverReport: TurnoverReport)

    @Update
    abstract fun updateAll(turnoverReports: List<@JvmSuppressWildcards TurnoverReport>)

    /**
     * Inserts the report, or updates the stored one in place when it already exists.
     */
    @Transaction
    open fun upsert(report: TurnoverReport) {
        if (insert(report) == -1L) {
            update(report)
        }
    }

    /**
     * results[i] belongs to reports[i], so each -1 selects a report that is already stored and
     * gets updated instead.
     */
    @Transaction
    open fun upsertAll(reports: List<@JvmSuppressWildcards TurnoverReport>) {
        val results = insertAll(reports)
        val existing = ArrayList<TurnoverReport>()
        for (i in results.indices) {
            if (results[i] == -1L) {
                existing.add(reports[i])
            }
        }
        if (existing.isNotEmpty()) {
            updateAll(existing)
        }
    }
}
