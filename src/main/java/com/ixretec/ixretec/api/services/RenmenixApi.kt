/*
 * Retrofit endpoints for a community's Renmenix data. The chart returns a Call for the caller to
 * run, while the reports suspend and are fetched one numbered page at a time.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.RenmenixChart
import com.ixretec.ixretec.api.model.RenmenixReportDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Renmenix (visitor counting) charts and reports of a community.
 */
interface RenmenixApi {

  /**
   * The chart for a date range, zone and interval; null values leave the choice to the server.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("communities/{id}/renmenix/chart")
  fun getRenmenixChart(
    @Path("id") communityId: String,
    @Query("from") from: String?,
    @Query("to") to: String?,
    @Query("period") period: String?
  ): Call<RenmenixChart>

  /**
   * Returns the list directly, so a non-2xx answer throws HttpException; page is non-null and
   * always sent.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("communities/{id}/renmenix/reports")
  suspend fun getRenmenixReports(
    @Path("id") communityId: String,
    @Query("page") page: Int
  ): List<RenmenixReportDTO>
}
