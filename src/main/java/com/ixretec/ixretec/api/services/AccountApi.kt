/*
 * Declares the Retrofit endpoints for the signed-in account: profile, environments, active
 * company, welcome dialog, notifications, push devices, credential checks and password recovery.
 * Suspend functions return a Response inside a coroutine, while Call methods must be executed or
 * enqueued by the caller. Every endpoint except the two password-recovery posts carries
 * retroauth's @Authenticated.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ActiveCompany
import com.ixretec.ixretec.api.model.Device
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.PasswordForgetRequest
import com.ixretec.ixretec.api.model.PasswordResetRequest
import com.ixretec.ixretec.api.model.VerifyCredentials
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.api.model.Welcome
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {

  @Authenticated(2131951650, 2131951711)
  @GET("accounts/me")
  suspend fun getMyAccount(@Query("include") include: String?): Response<Account>

  @Authenticated(2131951650, 2131951711)
  @GET("accounts/{id}")
  fun getAccount(@Path("id") accountId: String, @Query("include") include: String?): Call<Account>

  @Authenticated(2131951650, 2131951711)
  @PUT("accounts/{id}")
  suspend fun editAccount(@Path("id") accountId: String, @Body fields: Map<String, @JvmSuppressWildcards Any?>): Response<Void>

  @Authenticated(2131951650, 2131951711)
  @GET("accounts/me/environments")
  suspend fun getEnvironments(@Query("include") include: String?): Response<List<Environment>>

  @Authenticated(2131951650, 2131951711)
  @PUT("accounts/me/active_company")
  suspend fun switchActiveCompany(@Body activeCompany: ActiveCompany): Response<Account>

  @Authenticated(2131951650, 2131951711)
  @GET("accounts/me/welcome")
  suspend fun getWelcome(): Response<Welcome>

  @Authenticated(2131951650, 2131951711)
  @PUT("accounts/me/welcome")
  suspend fun markWelcomeSeen(): Response<Void>

  @Authenticated(2131951650, 2131951711)
  @GET("accounts/me/notifications")
  fun getNotifications(@Query("include") include: String?): Call<List<Notification>>

  @Authenticated(2131951650, 2131951711)
  @PUT("accounts/me/notifications/read")
  fun markNotificationsRead(): Call<Void>

  @Authenticated(2131951650, 2131951711)
  @POST("accounts/me/devices")
  suspend fun addDevice(@Body device: Device): Response<Void>

  @Authenticated(2131951650, 2131951711)
  @HTTP(method = "DELETE", path = "accounts/me/devices", hasBody = true)
  suspend fun removeDevice(@Body device: Device): Response<Void>

  @Authenticated(2131951650, 2131951711)
  @POST("accounts/me/verify")
  fun verifyCredentials(@Body credentials: VerifyCredentials): Call<VerifyResult>

  @POST("accounts/password/forgot")
  fun forgotPassword(@Body request: PasswordForgetRequest): Call<Void>

  @POST("accounts/password/reset")
  fun resetPassword(@Body request: PasswordResetRequest): Call<Void>
}
