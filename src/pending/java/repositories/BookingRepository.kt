package repositories

import app.repositories.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.db.IxretecDatabase

/**
 * Pages the bookings of one service through PageBasedRemoteMediator, stored under the "bookings"
 * key.
 */
class BookingRepository (
        private val serviceId: String,
        communityId: String,
        private val bookingApi: BookingApi,
        db: IxretecDatabase,
        bookingId: Int? = null
) : PageBasedRemoteMediator<Booking, List<Booking>>(db, "bookings", bookingId) {
    override fun extractItems(items: List<Booking>): List<Booking> = items

    override suspend fun saveItems(items: List<Booking>) =
            database.getCompanyDao().insertBookings(items)

    /**
     * Asks the server to include question answers and permissions with each booking.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int): List<Booking> =
        bookingApi.getMyBookings(serviceId, page, pageSize, "booking_question_answers,permissions")

    /**
     * A refresh deletes only this service's bookings, so cached bookings of other services survive
     * it.
     */
    override suspend fun clearPagesBeforeRefresh() {
        database.getCompanyDao().deleteBookings(serviceId)
    }
}
