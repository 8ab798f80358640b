package com.ixretec.ixretec.db

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * Account model is fully qualified throughout; callers pass the api model directly.
 */
interface AccountDao {
    suspend fun getMyAccount(): com.ixretec.ixretec.api.model.Account

    fun observeAccountLiveData() : LiveData<com.ixretec.ixretec.api.model.Account>

    suspend fun deleteAccount()

    suspend fun insertAccount(account: com.ixretec.ixretec.api.model.Account)

    suspend fun updateAccount(account: com.ixretec.ixretec.api.model.Account)

    fun observeAccount(): Flow<com.ixretec.ixretec.api.model.Account>

    // Replaces whatever account is stored with the given one
    suspend fun saveMyAccount(account: com.ixretec.ixretec.api.model.Account) {
        // Deleting first leaves only the given account stored. If the insert then fails, no
        // account remains.
        deleteAccount()
        insertAccount(account)
    }
}
