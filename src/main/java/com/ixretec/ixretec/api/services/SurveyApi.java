/*
 * Declares Retrofit calls that run a survey attached to a message: opening and closing it, and
 * saving and reading submissions. Every call carries the same @Authenticated pair. surveyId fills
 * the msg_id path segment, so survey ids are message ids.
 */
package com.ixretec.ixretec.api.services;

import com.andretietz.retroauth.Authenticated;
import com.ixretec.ixretec.api.model.Question;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.api.model.SurveySubmissionRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SurveyApi {
  /**
   * Opening and closing send no body; both read the response as a Question.
   */
  @Authenticated({2131951650, 2131951711})
  @PUT("messages/{msg_id}/survey/open")
  Call<Question> openSurvey(@Path("msg_id") String surveyId);

  @Authenticated({2131951650, 2131951711})
  @PUT("messages/{msg_id}/survey/close")
  Call<Question> closeSurvey(@Path("msg_id") String surveyId);

  /**
   * The literal segment mine selects the submission without any submission id in the request.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}/survey/submissions/mine")
  Call<SurveySubmission> getMySubmission(@Path("msg_id") String surveyId);

  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}/survey/submissions")
  Call<List<SurveySubmission>> getSubmissions(@Path("msg_id") String surveyId, @Query("include") String include);

  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}/survey/submissions/{submission_id}")
  Call<SurveySubmission> getSubmission(@Path("msg_id") String surveyId, @Path("submission_id") String submissionId, @Query("include") String include);

  /**
   * Sends a SurveySubmissionRequest but reads the response as a SurveySubmission.
   */
  @Authenticated({2131951650, 2131951711})
  @POST("messages/{msg_id}/survey/submissions")
  Call<SurveySubmission> saveSurveySubmission(@Path("msg_id") String surveyId, @Body SurveySubmissionRequest request);

}
