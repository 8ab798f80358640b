/*
 * Retrofit endpoints for turnover reports. getTurnoverReportsOfCompany and
 * getTurnoverReportHistory hit the same path and differ only in their query. One sends page and
 * per_page, the other a single limit, so the same resource is read either a page at a time or
 * capped at limit. Reports are read per company within a community, or singly by id. saveReport
 * posts a submission for one scheme period. Every method returns a Call that the caller must
 * execute or enqueue, and a null include is left out of the query.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Turnover reporting. Written in Kotlin because callers pass named arguments.
 */
interface TurnoverApi {

  /** One page of a company's filled-in and missed reports in a community. */
  @Authenticated(2131951650, 2131951711)
  @GET("communities/{community_id}/companies/{company_id}/turnover/reports")
  fun getTurnoverReportsOfCompany(
    @Path("community_id") communityId: String,
    @Path("company_id") companyId: String,
    @Query("include") include: String?,
    @Query("page") page: Int,
    @Query("per_page") itemsPerPage: Int
  ): Call<List<TurnoverReport>>

  /** The latest filled-in and missed reports of a company, at most limit. */
  @Authenticated(2131951650, 2131951711)
  @GET("communities/{community_id}/companies/{company_id}/turnover/reports")
  fun getTurnoverReportHistory(
    @Path("community_id") communityId: String,
    @Path("company_id") companyId: String,
    @Query("include") include: String?,
    @Query("limit") limit: Int
  ): Call<List<TurnoverReport>>

  /**
   * Addressed by report id alone, with no community or company in the path, unlike the list
   * endpoints.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("turnover/reports/{report_id}")
  fun getTurnoverReport(
    @Path("report_id") reportId: String,
    @Query("include") include: String?
  ): Call<TurnoverReport>

  /** The reports a company still has to fill in. */
  @Authenticated(2131951650, 2131951711)
  @GET("communities/{community_id}/companies/{company_id}/turnover/open")
  fun getOpenTurnoverReports(
    @Path("community_id") communityId: String,
    @Path("company_id") companyId: String
  ): Call<List<OpenTurnoverReport>>

  /** Fills in (or revises) the active company's report for one period of a scheme. */
  @Authenticated(2131951650, 2131951711)
  @POST("turnover/schemes/{scheme_id}/periods/{period_id}/reports")
  fun saveReport(
    @Path("scheme_id") schemeId: String,
    @Path("period_id") periodId: String,
    @Body submission: TurnoverReportSubmission
  ): Call<TurnoverReport>
}
