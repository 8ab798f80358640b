/*
 * Declares Retrofit calls for a company's issue types and issues, and for changing an issue's
 * status, all under the same @Authenticated pair.
 */
package com.ixretec.ixretec.api.services;

import com.andretietz.retroauth.Authenticated;
import com.ixretec.ixretec.api.model.Issue;
import com.ixretec.ixretec.api.model.IssueType;
import com.ixretec.ixretec.api.model.Status;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IssuesApi {
  @Authenticated({2131951650, 2131951711})
  @POST("companies/{id}/issues/types")
  Call<IssueType> addIssueType(@Path("id") String companyId, @Body IssueType type);

  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/issues/types")
  Call<List<IssueType>> getIssueTypes(@Path("id") String oid, @Query("include") String fields);

  /**
   * Each of the ten arguments after oid is optional: a null value drops its query key, so callers
   * pass null for filters they do not use. statusEnum becomes text through Retrofit's string
   * conversion, which falls back to toString.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/issues")
  Call<List<Issue>> getIssues(@Path("id") String oid, @Query("include") String fields,
                              @Query("max_time") Long maxTime, @Query("since_time") Long sinceTime,
                              @Query("count") Integer count, @Query("assigned_to_me") Boolean assignedToMe,
                              @Query("reported_by_me") Boolean reportedByMe, @Query("type") String deviceType,
                              @Query("category") String category, @Query("status") Status.StatusEnum statusEnum);

  /**
   * The status change goes under messages/, so issueId is used as a message id.
   */
  @Authenticated({2131951650, 2131951711})
  @PUT("messages/{msg_id}/status")
  Call<Void> updateStatus(@Path("msg_id") String issueId, @Body Status status);
}
