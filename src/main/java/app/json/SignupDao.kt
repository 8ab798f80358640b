package app.json

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixretec.ixretec.api.model.SignupRequest

/**
 * Open signup requests (SignupRepository), one row per request in signup_requests. The companies
 * and the account are stored as JSON text, the status as its wire value.
 */
@Dao
interface SignupDao {
    /**
     * Every stored request, whatever company or community it was loaded for.
     */
    @Query("SELECT * FROM signup_requests")
    fun loadSignupRequests(): LiveData<List<SignupRequest>>

    /**
     * REPLACE: a request already stored with the same id is overwritten; requests missing from the
     * list stay.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSignupRequests(requests: List<SignupRequest>)

    /**
     * Matches by id; changes nothing when the row is absent.
     */
    @Delete
    fun removeSignupRequest(request: SignupRequest)

    /**
     * The stored request with this id. When there is none the implementation returns null,
     * although the declared type is non-null (the caller, SignupRepository, expects non-null).
     */
    @Query("SELECT * FROM signup_requests WHERE id = :id")
    suspend fun getSignupRequest(id: String): SignupRequest
}
