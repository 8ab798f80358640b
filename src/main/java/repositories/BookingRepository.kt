/*
 * Loads bookings and bookables from the booking API into the local database and exposes them to
 * the UI from there. BookingRemoteMediator plugs into a page-based base class: fetchPage pulls one
 * page of the user's bookings for a service, saveItems writes it, and clearPagesBeforeRefresh
 * empties that service's bookings first. The repository builds Pagers whose paging sources read
 * the DAO, so lists always come from the database while the mediator fills it. Single-item suspend
 * methods call the API, store what succeeds, and wrap the result or the error in a Resource.
 */
package repositories

import app.repositories.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.db.IxretecDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.CreateBooking
import com.ixretec.ixretec.api.model.UpdateBookingStatus
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.db.BookingDao
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import livedata.NetworkBoundResource
import retrofit2.Call

class BookingRemoteMediator (
        private val serviceId: String,
        communityId: String,
        private val bookingApi: BookingApi,
        db: IxretecDatabase,
        bookingId: Int? = null
) : PageBasedRemoteMediator<Booking, List<Booking>>(db, "bookings", bookingId) {
    /**
     * The API already returns a plain list of bookings, so it is passed on unchanged.
     */
    override fun extractItems(items: List<Booking>): List<Booking> = items

    override suspend fun saveItems(items: List<Booking>) =
            database.companyDao().insertBookings(items)

    /**
     * The include string asks the server to embed question answers and permissions in each
     * booking.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int): retrofit2.Response<List<Booking>> =
        bookingApi.getMyBookings(serviceId, page, pageSize, "booking_question_answers,permissions")

    /**
     * Clearing is limited to this serviceId, so other services' cached bookings survive a refresh.
     */
    override suspend fun clearPagesBeforeRefresh() {
        database.companyDao().clearBookings(serviceId)
    }
}


class BookingRepository2(
    bookingApi: BookingApi,
    db: IxretecDatabase,
    private val appExecutors: AppExecutors
) {
    private val api = bookingApi
    private val db = db
    private val bookingDao: BookingDao = db.companyDao()

    /**
     * Any failure, whether a non-success response or a thrown error, leaves the cached bookable as
     * it was, and the caller gets no signal either way.
     */
    suspend fun refreshBookable(bookableId: String, timestamp: Long?) {
        try {
            val response = api.getBookable(bookableId, timestamp, "upcoming_slots,permissions")
            if (response.isSuccessful) {
                val bookable = response.body()!!
                bookingDao.upsertBookable(bookable)
            }
        } catch (e: Throwable) {
            // refresh failures are ignored; the cached bookable stays
        }
    }

    /**
     * On success the booking is stored before it is returned. Otherwise an ApiError is built from
     * the response or exception, and if that gives none, a NETWORK_ERROR ApiError is used so the
     * Resource always carries an error.
     */
    suspend fun refreshBooking(bookingId: String): Resource<Booking> {
        return try {
            val response =
                api.getBooking(bookingId, "booking_question_answers,permissions")
            if (response.isSuccessful) {
                val booking = response.body()!!
                bookingDao.upsertBooking(booking)
                Resource.success(booking)
            } else {
                Resource.error(ApiResponse<Booking>(null, response).error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null),null)
            }
        } catch (e: Throwable) {
            Resource.error(ApiResponse<Booking>(e).error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null),null)
        }
    }

    /**
     * The mediator fills the database 20 bookings per page, and a prefetchDistance of 20 starts
     * the next load once the list is within 20 items of its end.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getPagedBookings(
        communityId: String,
        serviceId: String
    ): Flow<PagingData<Booking>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 20,

                enablePlaceholders = false
            ),
            remoteMediator = BookingRemoteMediator(
                serviceId, communityId, api, db
            ),
            pagingSourceFactory = { bookingDao.getBookingsPagingSourceByService(serviceId) }
        ).flow

    /**
     * With no remote mediator, this pages only through bookings already in the database, 5 at a
     * time, and never calls the API.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getServicePagedBookings(
        serviceId: String
    ): Flow<PagingData<Booking>> =
        Pager(
            config = PagingConfig(
                pageSize = 5,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { bookingDao.getBookingsPagingSourceByService(serviceId) }
        ).flow

    /**
     * The same value 5 goes to both the mediator and the DAO paging query.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getUpcomingPagedBookings(
        communityId: String,
        serviceId: String
    ): Flow<PagingData<Booking>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false
            ),
            remoteMediator = BookingRemoteMediator(
                serviceId, communityId, api, db, 5
            ),
            pagingSourceFactory = { bookingDao.getBookingsPagingSourceFrom(serviceId, 5) }
        ).flow

    fun observeCategories(serviceId: String) =
        bookingDao.getCategories(serviceId)

    fun getBookables(
        serviceId: String,
        forceRefresh: Boolean,
        timestamp: Long,
        filterCategories: List<BookableCategory>
    ): LiveData<Resource<List<Bookable>>> {
        return object :
            NetworkBoundResource<List<Bookable>, List<Bookable>>(appExecutors) {
            override fun saveCallResult(items: List<Bookable>) {
                bookingDao.replaceBookables(items, serviceId)
            }

            /**
             * Unlike the alarm recipients, an empty cached list here also triggers a fetch, as
             * does forceRefresh.
             */
            override fun shouldFetch(data: List<Bookable>?): Boolean {
                return data.isNullOrEmpty() || forceRefresh
            }

            /**
             * For example, a filter of categories A and B keeps a bookable in B and drops one in
             * C.
             */
            override fun loadFromDb(): LiveData<List<Bookable>> {
                // An empty category filter means all bookables of the service. Otherwise only
                // bookables in the given categories are observed.
                return if (filterCategories.isEmpty())
                    bookingDao.observeBookables(serviceId)
                else bookingDao.observeBookables(serviceId).map { bookables ->
                    bookables.filter { bookable -> filterCategories.any { it.id == bookable.category.id } }
                }
            }

            override fun createCall(): Call<List<Bookable>> {
                return api.getBookables(serviceId, timestamp, "upcoming_slots,permissions")
            }
        }.asLiveData
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getBooking(id: String) = flow {
        if (bookingDao.findBookingId(id) == null) {
            refreshBooking(id)
        }
        emitAll(bookingDao.observeBooking(id))
    }

    fun observeBookable(id: String) =
        bookingDao.observeBookable(id)

    /**
     * After a successful status change, the Resource returned comes from refreshBooking, which
     * fetches and stores the booking again, so that refresh's success or error is what the caller
     * gets.
     */
    suspend fun updateBookingStatus(bookingId: String, value: UpdateBookingStatus): Resource<Booking> {
        return try {
            val response =
                api.updateBookingStatus(bookingId, value)
            if (response.isSuccessful) {
                refreshBooking(bookingId)
            } else {
                Resource.error(ApiResponse<Booking>(null, response).error!!,null)
            }
        } catch (e: Throwable) {
            Resource.error(ApiResponse<Booking>(e).error!!,null)
        }
    }

    /**
     * The created booking returned by the server is inserted right away, so flows on the DAO can
     * show it without another fetch.
     */
    suspend fun createBooking(serviceId: String, booking: CreateBooking): Resource<Booking> {
        return try {
            val response = api
                .createBooking(serviceId, booking)
            if (response.isSuccessful) {
                val value = response.body()!!
                bookingDao.insertBooking(value)
                Resource.success(value)
            } else {
                Resource.error(ApiResponse<Booking>(null, response).error!!,null)
            }
        }catch (e:Throwable){
            Resource.error(ApiResponse<Booking>(e).error!!,null)
        }
    }
}
