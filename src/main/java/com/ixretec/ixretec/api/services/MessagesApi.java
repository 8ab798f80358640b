/*
 * Declares the Retrofit calls for timeline messages and what hangs off them: interest marks, poll
 * votes, replies, followers and the company's target lists. Each method returns an unstarted Call
 * and carries the same @Authenticated pair. The msg_id paths take a message id from saveMessage,
 * getMessage or getMessages. PUT and DELETE pairs on one path, such as interested and followers,
 * set and clear the same state.
 */
package com.ixretec.ixretec.api.services;

import com.andretietz.retroauth.Authenticated;
import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Interest;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.MsgTypeEnum;
import com.ixretec.ixretec.api.model.QuickList;
import com.ixretec.ixretec.api.model.Reply;
import com.ixretec.ixretec.api.model.Vote;
import com.ixretec.ixretec.api.model.VoteRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessagesApi {
  /*
MESSAGES
   */
  @Authenticated({2131951650, 2131951711})
  @POST("companies/{id}/timeline")
  Call<Message> saveMessage(@Path("id") String companyId, @Body Message message,
                            @Query("is_silent") Boolean isSilent);

  /**
   * Same endpoint and parameters as EventsApi.getMessage.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}")
  Call<Message> getMessage(@Path("msg_id") String msgId, @Query("include") String fields);

  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}/interested/full")
  Call<List<Interest>> getInterested(@Path("msg_id") String msgId, @Query("include") String fields);

  /**
   * All filters are nullable and omitted when null; from and to are Long values sent as plain
   * numbers, and msgType becomes text through Retrofit's string conversion.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/messages")
  Call<List<CompleteMessage>> getMessages(@Path("id") String oid, @Query("include") String fields,
                                          @Query("include_members") Boolean includeMembers, @Query("members_only") Boolean memberOnly,
                                          @Query("msg_type") MsgTypeEnum msgType, @Query("public_only") Boolean publicOnly,
                                          @Query("count") Integer count, @Query("from") Long from, @Query("to") Long to);

  /**
   * Neither this PUT nor the DELETE below sends a body; the path alone identifies the message.
   */
  @Authenticated({2131951650, 2131951711})
  @PUT("messages/{msg_id}/interested")
  Call<Void> markInteresting(@Path("msg_id") String msgId);

  @Authenticated({2131951650, 2131951711})
  @DELETE("messages/{msg_id}/interested")
  Call<Void> unmarkInteresting(@Path("msg_id") String msgId);


  @Authenticated({2131951650, 2131951711})
  @DELETE("messages/{msg_id}")
  Call<Void> deleteMessage(@Path("msg_id") String msgId);

  //VOTES
  @Authenticated({2131951650, 2131951711})
  @POST("messages/{msg_id}/poll/votes")
  Call<Void> vote(@Path("msg_id") String msgId, @Body VoteRequest vote);

  /**
   * Takes no include query, unlike the other reads here; each returned Vote carries answer_index
   * plus nested company and account, which may be null.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}/poll/votes")
  Call<List<Vote>> getVotes(@Path("msg_id") String msgId);

  /*
REPLIES
 */
  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}/replies")
  Call<List<Reply>> getReplies(@Path("msg_id") String msgId, @Query("page") int page, @Query("include") String fields);

  @Authenticated({2131951650, 2131951711})
  @POST("messages/{msg_id}/replies")
  Call<Reply> saveReply(@Path("msg_id") String msgId, @Body Reply reply);

  /**
   * Both path values must be non-null; replyId selects one reply under msgId, and deleteReply
   * below uses the same pair.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}/replies/{reply_id}")
  Call<Reply> getReply(@Path("msg_id") String msgId, @Path("reply_id") String replyId, @Query("include") String fields);


  @Authenticated({2131951650, 2131951711})
  @DELETE("messages/{msg_id}/replies/{reply_id}")
  Call<Void> deleteReply(@Path("msg_id") String msgId, @Path("reply_id") String replyId);

  /**
   * Same request as CompanyApi.getGroups, both reading companies/{id}/targets into QuickList.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/targets")
  Call<List<QuickList>> getTargets(@Path("id") String oid, @Query("include") String fields);

  //Followers
  @Authenticated({2131951650, 2131951711})
  @PUT("messages/{msg_id}/followers")
  Call<Message> followMessage(@Path("msg_id") String msgId);

  /**
   * Like followMessage, sends no body and reads the response as a Message.
   */
  @Authenticated({2131951650, 2131951711})
  @DELETE("messages/{msg_id}/followers")
  Call<Message> unFollowMessage(@Path("msg_id") String msgId);
}
