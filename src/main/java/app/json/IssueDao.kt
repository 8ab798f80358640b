package app.json

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2

@Dao
abstract class IssueDao {
    /**
     * Pages either the user's own issues or the others, newest first, as selected by the myIssue
     * flag.
     */
    @Query("SELECT * from maintenance_issues WHERE myIssue = :isMine ORDER BY time DESC LIMIT 10")
    abstract fun getIssuesPaged(isMine: Boolean): PagingSource<Int, IssueV2>

    /**
     * With IGNORE, issues that are already stored keep their old values; updateIssue changes them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIssueList(issues: List<IssueV2?>?)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIssues(vararg issues: IssueV2?)

    @Update
    abstract fun updateIssue(issue: IssueV2?)

    @Query("SELECT * from maintenance_issues where maintenance_id = :id")
    abstract fun getIssue(id: String?): LiveData<IssueV2?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLanlaRia(categories: List<IssueCategory?>?)

    @Query("SELECT * FROM issue_categories where site = :site")
    abstract fun getLanlaRia(site: String?): LiveData<List<IssueCategory?>?>?

    @Query("SELECT * FROM issue_categories")
    abstract fun getAllLanlaRia(): LiveData<List<IssueCategory?>?>?

    @Transaction
    open fun replaceIssues(issues: List<IssueV2>, isMine: Boolean) {
        // Only rows carrying the same myIssue flag are cleared. An issue with the same key stored
        // under the other flag is kept, and its insert below is ignored.
        if (isMine) clearMyIssues() else clearNotMyIssues()
        markMyIssues(issues, isMine)
    }

    @Transaction
    open fun saveLanlaRia(issues: List<IssueCategory?>?) {
        // Categories of every site are removed, not only those being saved, and both steps commit
        // together.
        clearLanlaRia()
        insertLanlaRia(issues)
    }

    @Query("DELETE FROM issue_categories")
    abstract fun clearLanlaRia()

    @Query("DELETE FROM maintenance_issues WHERE myIssue = 1")
    abstract fun clearMyIssues()

    @Query("DELETE FROM maintenance_issues WHERE myIssue = 0")
    abstract fun clearNotMyIssues()

    /**
     * Returns 0 when no issue has this maintenance_id.
     */
    @Query("SELECT count(maintenance_issues.maintenance_id) FROM maintenance_issues WHERE maintenance_issues.maintenance_id = :id")
    abstract fun countIssues(id: String?): Int

    /**
     * Sets myIssue on the caller's own objects before inserting them.
     */
    fun markMyIssues(issues: List<IssueV2>, isMine: Boolean) {
        issues.forEach { issue ->
            issue.myIssue = isMine
        }
        insertIssueList(issues)
    }
}
