/*
 * Room DAO for memberCompanies: insert stores or overwrites a company and observeById streams one
 * company as LiveData. findChainIdById reads only the chain column, returning directly rather than
 * as LiveData.
 */
package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixretec.ixretec.api.model.MemberCompanyEntity

/**
 * Company profiles of community members, cached in memberCompanies together with the chain they
 * were listed under.
 */
@Dao
interface MembersDao {
    /**
     * REPLACE lets insert act as an upsert, whereas update alone would never store a new company.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(company: MemberCompanyEntity)

    /**
     * Matches by id; it changes nothing when the row is absent.
     */
    @Update
    fun update(company: MemberCompanyEntity)

    /**
     * Emits null while no company with this id is stored.
     */
    @Query("SELECT * FROM memberCompanies WHERE id = :id")
    fun observeById(id: String?): LiveData<MemberCompanyEntity?>

    /**
     * Null both when no row matches and when the stored chainId is null.
     */
    @Query("SELECT chainId FROM memberCompanies WHERE id = :id")
    fun findChainIdById(id: String?): String?
}
