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

/**
 * Issue reporting: the issues ([IssueV2], table `issuesv2`, one row per id and isMyIssue value)
 * and their categories (`issue_categories`).
 */
@Dao
abstract class IssueDao {
    @Query("DELETE FROM issuesv2 WHERE isMyIssue = 0")
    abstract fun deleteOthersIssues()

    /**
     * Removes every category, root ones included.
     */
    @Query("DELETE FROM issue_categories")
    abstract fun deleteCategories()

    @Query("DELETE FROM issuesv2 WHERE isMyIssue = 1")
    abstract fun deleteMyIssues()

    /**
     * Replaces the issues of one list: the user's own ([showMyIssues] true) or the others. Only
     * rows carrying the same isMyIssue flag are cleared; the issues are flagged before they are
     * inserted, and both steps commit together.
     */
    @Transaction
    open fun upsertIssues(issues: List<IssueV2>, showMyIssues: Boolean) {
        if (showMyIssues) deleteMyIssues() else deleteOthersIssues()
        issues.forEach { issue ->
            issue.myIssue = showMyIssues
        }
        insertIssues(issues)
    }

    /**
     * Categories of every parent are removed, not only those being saved, and both steps commit
     * together.
     */
    @Transaction
    open fun upsertCategories(categories: List<IssueCategory>) {
        deleteCategories()
        insertCategories(categories)
    }

    @Query("SELECT * FROM issue_categories WHERE parentId = :parentId")
    abstract fun getCategoriesByParent(parentId: String?): LiveData<List<IssueCategory>>

    /**
     * An id can be stored twice, once per isMyIssue value; either copy may be returned.
     */
    @Query("SELECT * FROM issuesv2 WHERE id = :id LIMIT 1")
    abstract fun getIssueById(id: String?): LiveData<IssueV2>

    /**
     * Pages either the user's own issues or the others, highest issue number first.
     */
    @Query("SELECT * FROM issuesv2 WHERE isMyIssue = :isMyIssue ORDER BY issueNumber DESC")
    abstract fun getMyIssuesPaged(isMyIssue: Boolean): PagingSource<Int, IssueV2>

    @Query("SELECT * FROM issue_categories WHERE parentId is null")
    abstract fun getRootCategories(): LiveData<List<IssueCategory>>

    /**
     * Returns 0 when no issue has this id; 2 when it is stored under both isMyIssue values.
     */
    @Query("SELECT COUNT(id) FROM issuesv2 WHERE id = :id")
    abstract fun countIssuesById(id: String?): Int

    /**
     * With REPLACE, an issue stored with the same id and isMyIssue is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertIssueArray(vararg issues: IssueV2)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertIssues(issues: List<IssueV2>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCategories(categories: List<IssueCategory>)

    /**
     * Changes only the row with the same id and isMyIssue; nothing is inserted.
     */
    @Update
    abstract fun updateIssue(issue: IssueV2)
}
