/*
 * Declares the Retrofit endpoints for alarms, reading each alarm as a ChatChannel and its replies
 * as ChatMessageDTO. Several endpoints exist twice: once returning a Call for callback or blocking
 * use, and once as a suspend function returning a Response, so both kinds of caller reach the same
 * URL. The recipients endpoint is overloaded by its query parameter: community_id for a
 * community's defaults, personal for the user's own list. Every call carries retroauth's
 * @Authenticated.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Recipients
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Alarms, their chats and the companies that receive them.
 */
interface AlarmApi {

  @Authenticated(2131951650, 2131951711)
  @GET("alarms")
  fun getAlarms(@Query("include") include: String?): Call<List<ChatChannel>>

  @Authenticated(2131951650, 2131951711)
  @GET("alarms/{alarm_id}")
  fun getAlarm(@Path("alarm_id") alarmId: String): Call<ChatChannel>

  /**
   * Sends the same request as getAlarm, but Retrofit runs it in the calling coroutine and returns
   * the Response instead of a Call.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("alarms/{alarm_id}")
  suspend fun getAlarmSuspend(@Path("alarm_id") alarmId: String): Response<ChatChannel>

  /**
   * Both arguments go out as query parameters and the POST has no body; the created alarm comes
   * back as a ChatChannel.
   */
  @Authenticated(2131951650, 2131951711)
  @POST("alarms")
  suspend fun createAlarm(
    @Query("emergency") emergency: Boolean,
    @Query("include") include: String?
  ): Response<ChatChannel>

  @Authenticated(2131951650, 2131951711)
  @PUT("alarms/{alarm_id}/close")
  suspend fun closeAlarm(@Path("alarm_id") alarmId: String): Response<Void>

  @Authenticated(2131951650, 2131951711)
  @PUT("alarms/{alarm_id}/read")
  suspend fun markAlarmAsRead(@Path("alarm_id") alarmId: String): Response<Void>

  @Authenticated(2131951650, 2131951711)
  @PUT("alarms/{alarm_id}/onmyway")
  suspend fun onMyWay(@Path("alarm_id") alarmId: String): Response<Void>

  @Authenticated(2131951650, 2131951711)
  @GET("alarms/{alarm_id}/replies")
  fun getAlarmReplies(@Path("alarm_id") alarmId: String): Call<List<ChatMessageDTO>>

  @Authenticated(2131951650, 2131951711)
  @POST("alarms/{alarm_id}/replies")
  suspend fun postAlarmReply(
    @Path("alarm_id") alarmId: String,
    @Body reply: ChatMessageDTO
  ): Response<ChatMessageDTO>

  /**
   * The default recipients of a community.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("alarms/recipients")
  fun getAlarmRecipients(
    @Query("community_id") communityId: String,
    @Query("include") include: String?
  ): Call<List<Company>>

  /**
   * The recipients the user added personally (personal = true).
   */
  @Authenticated(2131951650, 2131951711)
  @GET("alarms/recipients")
  fun getAlarmRecipients(
    @Query("personal") personal: Boolean,
    @Query("include") include: String?
  ): Call<List<Company>>

  /**
   * Suspend twin of the community_id overload; Kotlin picks between the overloads by the String or
   * Boolean argument type.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("alarms/recipients")
  suspend fun getAlarmRecipientsSuspend(
    @Query("community_id") communityId: String,
    @Query("include") include: String?
  ): Response<List<Company>>

  @Authenticated(2131951650, 2131951711)
  @GET("alarms/recipients")
  suspend fun getAlarmRecipientsSuspend(
    @Query("personal") personal: Boolean,
    @Query("include") include: String?
  ): Response<List<Company>>

  @Authenticated(2131951650, 2131951711)
  @POST("alarms/recipients")
  fun addAlarmRecipients(@Body recipients: Recipients): Call<Void>

  @Authenticated(2131951650, 2131951711)
  @HTTP(method = "DELETE", path = "alarms/recipients", hasBody = true)
  fun removeAlarmRecipients(@Body recipients: Recipients): Call<Void>
}
