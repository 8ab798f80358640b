/*
 * Room DAO that keeps the account table to one stored account: reads take the first row, once or
 * as LiveData or a Flow, and saveMyAccount clears the table before inserting.
 */
package com.ixretec.ixretec.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {
    @Query("SELECT * FROM account LIMIT 1")
    suspend fun getMyAccount(): com.ixretec.ixretec.api.model.Account

    @Query("SELECT * FROM account LIMIT 1")
    fun observeAccountLiveData() : LiveData<com.ixretec.ixretec.api.model.Account>

    @Query("DELETE FROM account")
    suspend fun deleteAccount()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(account: com.ixretec.ixretec.api.model.Account)

    @Upsert
    suspend fun updateAccount(account: com.ixretec.ixretec.api.model.Account)

    @Query("SELECT * FROM account LIMIT 1")
    fun observeAccount(): Flow<com.ixretec.ixretec.api.model.Account>

    // Replaces whatever account is stored with the given one
    suspend fun saveMyAccount(account: com.ixretec.ixretec.api.model.Account) {
        // Deleting first matters because REPLACE only overwrites a row with the same primary key,
        // so a new id would leave the old row for LIMIT 1 reads to return.
        deleteAccount()
        insertAccount(account)
    }
}
