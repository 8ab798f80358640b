/*
 * Declares the Room queries that fill, clear and page through cached company and account search
 * results. Companies can be cleared per entity type, accounts only all at once, and the three
 * readers give name-sorted PagingSource objects for one community. REPLACE only overwrites
 * matching keys and never removes rows missing from a new list, so clearing old results takes one
 * of the delete calls.
 */
package app.json

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType

/**
 * Member search cache: companies/households in search_companies, accounts in search_accounts, one
 * row per result (Company/Account flattened into columns). The implementation is
 * i4.SearchDao_Impl, through i4.SearchDao, which only extends this type.
 */
@Dao
interface EntityDao {
    /**
     * REPLACE: a result already stored with the same key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCompanies(companies: List<CompanySearchResult>)

    /**
     * Follows the same REPLACE rule as insertCompanies. Because deleteAllAccounts empties every
     * community, accounts of communities other than the one being refreshed are gone until they
     * are inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccounts(accounts: List<AccountSearchResult>)

    /**
     * Compares the converted value (EntityType.value), the form the insert stores.
     */
    @Query("DELETE FROM search_companies WHERE entityType = :entityType")
    fun deleteCompaniesByEntityType(entityType: EntityType)

    /**
     * Clears the accounts of every community.
     */
    @Query("DELETE FROM search_accounts")
    fun deleteAllAccounts()

    /**
     * Leaves out companies that are already alarm recipients (alarm_recipients.id).
     */
    @Query("SELECT * FROM search_companies  WHERE communityId = :communityId AND id NOT IN (SELECT id FROM alarm_recipients) ORDER BY name ASC")
    fun getCompaniesByCommunity(communityId: String): PagingSource<Int, CompanySearchResult>

    /**
     * Unlike getCompaniesByCommunity, this query keeps alarm recipients. It narrows by entity type
     * instead, which is compared in the stored converted form.
     */
    @Query("SELECT * FROM search_companies  WHERE communityId = :communityId AND entityType = :entityType ORDER BY name ASC")
    fun getCompaniesByCommunityAndEntityType(communityId: String, entityType: EntityType): PagingSource<Int, CompanySearchResult>

    /**
     * Room invalidates the returned PagingSource when search_accounts changes, so an active pager
     * reloads after an insert or a delete.
     */
    @Query("SELECT * FROM search_accounts WHERE communityId = :communityId ORDER BY name ASC")
    fun getAccountsByCommunity(communityId: String): PagingSource<Int, AccountSearchResult>
}
