/*
 * Retrofit endpoints for issues. Lists, creation and categories are addressed through the
 * community. A single issue, with its replies, status, assignees and attachments, is addressed by
 * issue id alone. Only getIssues suspends and returns a Response, so its headers can be read. The
 * rest return Calls that the caller must execute or enqueue.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.AddAttachments
import com.ixretec.ixretec.api.model.CalbeNix
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueStatusUpdate
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.model.Reply
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Issue reporting: the issues of a community, their replies, status, assignees and attachments,
 * and the categories issues are reported in.
 */
interface IssueReportingApi {

  /**
   * One page of a community's issues. [pageIndex] is the issue number of the last issue already
   * loaded (null for the first page); [filters] comes from IssueFilters.toQueryMap().
   */
  @Authenticated(2131951650, 2131951711)
  @GET("communities/{id}/issues")
  suspend fun getIssues(
    @Path("id") communityId: String,
    @Query("page") pageIndex: Int?,
    @Query("per_page") pageSize: Int,
    @QueryMap filters: Map<String, String>
  ): Response<List<IssueV2>>

  /**
   * Creates an issue from an IssueV2Request body and reads back the stored IssueV2.
   */
  @Authenticated(2131951650, 2131951711)
  @POST("communities/{id}/issues")
  fun saveIssue(@Path("id") communityId: String, @Body issue: IssueV2Request): Call<IssueV2>

  @Authenticated(2131951650, 2131951711)
  @GET("communities/{id}/issues/categories")
  fun getCategories(@Path("id") communityId: String): Call<List<IssueCategory>>

  /**
   * A null include leaves the parameter out, so the request names no related data.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("issues/{issue_id}")
  fun getIssue(@Path("issue_id") issueId: String, @Query("include") include: String?): Call<IssueV2>

  /**
   * Replies are paged by page number, unlike getIssues, whose page is an issue number; page is
   * never null and is always sent.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("issues/{issue_id}/replies")
  fun getIssueReplies(
    @Path("issue_id") issueId: String,
    @Query("page") page: Int,
    @Query("include") include: String?
  ): Call<List<Reply>>

  /**
   * The same Reply model serves as both request body and response.
   */
  @Authenticated(2131951650, 2131951711)
  @POST("issues/{issue_id}/replies")
  fun saveReply(@Path("issue_id") issueId: String, @Body reply: Reply): Call<Reply>

  /**
   * With Call<Void> the body is discarded, so only the status code tells success.
   */
  @Authenticated(2131951650, 2131951711)
  @PUT("issues/{issue_id}/status")
  fun updateStatus(@Path("issue_id") issueId: String, @Body status: IssueStatusUpdate): Call<Void>

  /**
   * Sends the CalbeNix body to the issue's assignees with PUT; like updateStatus, only the status
   * reports the outcome.
   */
  @Authenticated(2131951650, 2131951711)
  @PUT("issues/{issue_id}/assignees")
  fun calbeNix(@Path("issue_id") issueId: String, @Body assignees: CalbeNix): Call<Void>

  /**
   * Posts an AddAttachments body to the issue and reads no body back.
   */
  @Authenticated(2131951650, 2131951711)
  @POST("issues/{issue_id}/attachments")
  fun addAttachments(@Path("issue_id") issueId: String, @Body attachments: AddAttachments): Call<Void>
}
