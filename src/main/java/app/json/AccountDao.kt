/*
 * Room access to cached member accounts grouped by message id: LiveData reads per message (ordered
 * by P_NAME) or per id, REPLACE inserts, a suspend update, and replaceAccounts, which swaps a
 * message's whole account list in one transaction.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.MemberAccount

@Dao
abstract class AccountDao {
    @Query("SELECT * FROM member_accounts where message = :msgId ORDER BY P_NAME")
    abstract fun getAccounts(msgId: String): LiveData<List<MemberAccount?>?>?

    @Query("DELETE FROM member_accounts WHERE message = :msgId")
    abstract fun deleteAccountsForMessage(msgId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAccounts(accounts: List<MemberAccount>)

    @Transaction
    open fun replaceAccounts(msgId: String, accounts: List<MemberAccount>) {
        // Deleting first drops accounts that are missing from the new list, which a REPLACE insert
        // alone would leave behind.
        deleteAccountsForMessage(msgId)
        insertAccounts(accounts)
    }

    @Query("SELECT * FROM member_accounts WHERE id = :id")
    abstract fun getAccount(id: String): LiveData<MemberAccount?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAccount(account: MemberAccount)

    @Update
    abstract suspend fun updateAccount(account: MemberAccount)
}
