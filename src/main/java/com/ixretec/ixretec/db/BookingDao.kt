/*
 * Room data access for Booking rows and bookable rows, each scoped by serviceId. Paging sources
 * feed paged booking lists, and the LiveData and Flow queries emit again whenever their table
 * changes. Writes go through two composed defaults: upsertBooking tries an ignored insert and then
 * updates, and replaceBookables clears a service's bookables before inserting the new list.
 */
package com.ixretec.ixretec.db

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import kotlinx.coroutines.flow.Flow

@Dao
interface BookingDao {

    @Query("SELECT * FROM Booking WHERE serviceId = :serviceId")
    fun getBookingsPagingSourceByService(serviceId: String): PagingSource<Int, Booking>

    @Query("SELECT * FROM Booking WHERE bookableId = :bookableId")
    fun getBookingsPagingSourceByBookable(bookableId: String): PagingSource<Int, Booking>

    /**
     * Matches rows whose from_ column equals from exactly; it does not select a range starting at
     * that value.
     */
    @Query("SELECT * FROM Booking WHERE serviceId = :serviceId AND from_ = :from")
    fun getBookingsPagingSourceFrom(serviceId: String, from: Int): PagingSource<Int, Booking>

    @Query("SELECT * FROM bookable WHERE serviceId = :serviceId")
    fun observeBookables(serviceId: String): LiveData<List<Bookable>>

    /**
     * An empty aliases list makes the IN clause match no rows, so the LiveData emits an empty
     * list.
     */
    @Query("SELECT * FROM bookable WHERE serviceId = :serviceId AND id IN (:aliases)")
    fun observeBookablesByIds(serviceId: String, aliases: List<String>) : LiveData<List<Bookable>>

    @Query("SELECT * FROM bookable WHERE id = :id")
    fun observeBookable(id: String): Flow<Bookable>

    /**
     * DISTINCT applies to the pair, so one category_id stored with two different names yields two
     * categories.
     */
    @Query("SELECT DISTINCT category_id, category_name FROM bookable WHERE serviceId = :serviceId")
    fun getCategories(serviceId: String): Flow<List<BookableCategory>>

    /**
     * On a key conflict, REPLACE deletes the existing row and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookables(repos: List<Bookable>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBooking(booking: Booking): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateBooking(booking: Booking)

    /**
     * A default method, so the insert and update are two statements; insertBookings gives them a
     * shared transaction.
     */
    suspend fun upsertBooking(booking: Booking) {
        val id = insertBooking(booking)
        // An ignored insert returns -1 when the booking already exists
        if (id == -1L) {
            updateBooking(booking)
        }
    }

    /**
     * Upserts each booking in one transaction (a page of bookings from the remote mediator).
     */
    @Transaction
    suspend fun insertBookings(bookings: List<Booking>) {
        for (booking in bookings) {
            upsertBooking(booking)
        }
    }

    @Query("DELETE FROM Booking WHERE serviceId = :serviceId")
    fun clearBookings(serviceId: String)

    @Query("DELETE FROM bookable WHERE serviceId = :serviceId")
    fun deleteBookables(serviceId: String)

    /**
     * Deletion comes first so that bookables of this service missing from repos are removed. Rows
     * in repos that carry another serviceId are inserted or replaced without being cleared.
     */
    fun replaceBookables(repos: List<Bookable>, serviceId: String) {
        deleteBookables(serviceId)
        insertBookables(repos)
    }

    /**
     * Emits null once the row is deleted or when it never existed.
     */
    @Query("SELECT * FROM Booking WHERE id = :id")
    fun observeBooking(id: String): Flow<Booking?>

    /**
     * Rows are matched by primary key; entities with no matching row are skipped.
     */
    @Delete
    fun deleteBookings(bookings: List<Booking>)

    /**
     * Null when no booking has this id.
     */
    @Query("SELECT id FROM Booking WHERE id = :id")
    suspend fun findBookingId(id: String): String?

    @Upsert(entity = Bookable::class)
    suspend fun upsertBookable(scan: Bookable)
}
