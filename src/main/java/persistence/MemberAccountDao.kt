/*
 * A Room DAO for cached members. Queries return LiveData that Room re-emits when member_accounts
 * changes. Every write uses REPLACE, so a row with an existing key is overwritten rather than
 * rejected.
 */
package persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.MemberAccount

/**
 * The members (accounts) of a company, cached in member_accounts under the company they were
 * loaded for. The same account can be stored once per company.
 */
@Dao
abstract class MemberAccountDao {
    /**
     * Despite the name, this removes every member of one company: the value is a company id.
     */
    @Query("DELETE FROM member_accounts WHERE companyId = :companyId")
    abstract fun deleteById(companyId: String?)

    /**
     * Delete and insert share one transaction, so members missing from the new list are removed
     * and readers never see the company with no members.
     */
    @Transaction
    open fun replaceByCompanyId(companyId: String?, list: List<MemberAccount>) {
        // The delete must run before the insert; in the other order the fresh rows would be
        // deleted too.
        deleteById(companyId)
        insertAll(list)
    }

    /**
     * Emits null while no member with this id is stored.
     */
    @Query("SELECT * FROM member_accounts WHERE id = :id LIMIT 1")
    abstract fun findById(id: String?): LiveData<MemberAccount?>

    /**
     * Ordering by id keeps the list order stable between emissions, and a company with no stored
     * rows emits an empty list.
     */
    @Query("SELECT * FROM member_accounts WHERE companyId = :companyId ORDER BY id")
    abstract fun findByCompanyId(companyId: String?): LiveData<List<MemberAccount>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(account: MemberAccount)

    /**
     * An empty list inserts nothing, so replaceByCompanyId with an empty list just clears that
     * company's members.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(list: List<MemberAccount>)

    /**
     * With REPLACE, a stored member with the same key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertSuspend(member: MemberAccount)
}
