/*
 * Retrofit endpoints for a community's channels: listing and reading them, paging a timeline by
 * message score, following, marking read and pinning. Follow and pin use PUT, and their undo uses
 * DELETE on the same path. Each of these returns the updated Channel. All methods except
 * getChannel return Calls that the caller must run.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.PinMessageRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The channels of a community and their timelines.
 */
interface TimelineApi {

  /**
   * One page of a channel's timeline, newest first; maxScore pages back from a message's score.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/channels/{channel_id}/timeline")
  fun getTimeline(
    @Path("id") communityId: String,
    @Path("channel_id") channelId: String,
    @Query("include") include: String?,
    @Query("count") count: Int?,
    @Query("since_score") sinceScore: Long?,
    @Query("max_score") maxScore: Long?
  ): Call<List<CompleteMessage>>

  /**
   * Each Boolean filter is sent as "true" or "false" when set and left out of the query when null.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/channels")
  fun getChannels(
    @Path("id") communityId: String,
    @Query("can_write") canWrite: Boolean?,
    @Query("following") following: Boolean?,
    @Query("include") include: String?,
    @Query("include_system") includeSystem: Boolean?
  ): Call<List<Channel>>

  /**
   * Suspends and returns a Response, so a non-2xx status is inspected rather than thrown.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/channels/{channel_id}")
  suspend fun getChannel(
    @Path("id") communityId: String,
    @Path("channel_id") channelId: String,
    @Query("include") include: String?
  ): Response<Channel>

  @Authenticated(2131951650, 2131951711)
  @PUT("companies/{id}/channels/{channel_id}/followers")
  fun followChannel(@Path("id") communityId: String, @Path("channel_id") channelId: String): Call<Channel>

  /**
   * Same path as followChannel; only the HTTP method differs.
   */
  @Authenticated(2131951650, 2131951711)
  @DELETE("companies/{id}/channels/{channel_id}/followers")
  fun unFollowChannel(@Path("id") communityId: String, @Path("channel_id") channelId: String): Call<Channel>

  /**
   * Call<Void>: only the status code tells whether the channel was marked read.
   */
  @Authenticated(2131951650, 2131951711)
  @PUT("companies/{id}/channels/{channel_id}/read")
  fun markChannelRead(@Path("id") communityId: String, @Path("channel_id") channelId: String): Call<Void>

  /**
   * The PinMessageRequest travels as the body, while unpinning sends none.
   */
  @Authenticated(2131951650, 2131951711)
  @PUT("companies/{id}/channels/{channel_id}/pinned_message")
  fun pinMessage(
    @Path("id") communityId: String,
    @Path("channel_id") channelId: String,
    @Body request: PinMessageRequest
  ): Call<Channel>

  /**
   * DELETE carries no body here, so the channel path alone says what to unpin.
   */
  @Authenticated(2131951650, 2131951711)
  @DELETE("companies/{id}/channels/{channel_id}/pinned_message")
  fun unPinMessage(@Path("id") communityId: String, @Path("channel_id") channelId: String): Call<Channel>
}
