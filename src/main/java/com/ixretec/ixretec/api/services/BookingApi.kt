/*
 * Declares the Retrofit endpoints of a booking service, leading from a service's bookables to one
 * bookable's slot form, then to creating a booking and changing its status. All methods except
 * getBookables are suspend functions returning a Response, and every call carries retroauth's
 * @Authenticated.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingSlotSelection
import com.ixretec.ixretec.api.model.CreateBooking
import com.ixretec.ixretec.api.model.UpdateBookingStatus
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Bookables and bookings of a booking service. Times are seconds since the epoch.
 */
interface BookingApi {
  @Authenticated(2131951650, 2131951711)
  @GET("services/{service_id}/bookings/mine")
  suspend fun getMyBookings(
    @Path("service_id") serviceId: String,
    @Query("page") page: Int,
    @Query("per_page") pageSize: Int,
    @Query("include") include: String?
  ): Response<List<Booking>>

  /**
   * The only method here that returns a Call, which the caller must execute or enqueue; a null
   * timestamp leaves out the time parameter.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("services/{service_id}/bookables")
  fun getBookables(
    @Path("service_id") serviceId: String,
    @Query("time") timestamp: Long?,
    @Query("include") include: String?
  ): Call<List<Bookable>>

  @Authenticated(2131951650, 2131951711)
  @GET("bookables/{bookable_id}")
  suspend fun getBookable(
    @Path("bookable_id") bookableId: String,
    @Query("time") timestamp: Long?,
    @Query("include") include: String?
  ): Response<Bookable>

  /**
   * Each null argument leaves its query parameter out of the URL.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("bookables/{bookable_id}/slots")
  suspend fun getBookingSlotSelectionForm(
    @Path("bookable_id") bookableId: String,
    @Query("from") from: Int?,
    @Query("start_period") startPeriod: String?,
    @Query("end_period") endPeriod: String?
  ): Response<BookingSlotSelection>

  @Authenticated(2131951650, 2131951711)
  @POST("bookables/{bookable_id}/bookings")
  suspend fun createBooking(
    @Path("bookable_id") bookableId: String,
    @Body booking: CreateBooking
  ): Response<Booking>

  @Authenticated(2131951650, 2131951711)
  @GET("bookings/{booking_id}")
  suspend fun getBooking(
    @Path("booking_id") bookingId: String,
    @Query("include") include: String?
  ): Response<Booking>

  /**
   * Approving, declining and cancelling all use this one PUT and differ only by the approval_state
   * in the body.
   */
  @Authenticated(2131951650, 2131951711)
  @PUT("bookings/{booking_id}/status")
  suspend fun updateBookingStatus(
    @Path("booking_id") bookingId: String,
    @Body status: UpdateBookingStatus
  ): Response<Booking>
}
