/*
 * Retrofit endpoints for signing up and for reviewing sign-up requests. Handling requests, reading
 * roles and resending the confirmation are marked @Authenticated. Validating an email, creating
 * the account and confirming the email token carry no such mark, so they go out without
 * credentials.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.CreateAccount
import com.ixretec.ixretec.api.model.EditSignupRequest
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupValidationRequest
import com.ixretec.ixretec.api.model.SignupValidationResult
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SignupApi {

  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/signup_requests")
  fun getOpenSignupRequests(@Path("id") companyId: String, @Query("include") include: String?): Call<List<SignupRequest>>

  @Authenticated(2131951650, 2131951711)
  @PUT("signup_requests/{id}")
  fun editSignupRequest(@Path("id") signupRequestId: String, @Body request: EditSignupRequest): Call<Void>

  /**
   * Response<Void> keeps a failed status from throwing, so the caller checks isSuccessful itself.
   */
  @Authenticated(2131951650, 2131951711)
  @DELETE("signup_requests/{id}")
  suspend fun deleteSignupRequest(@Path("id") signupRequestId: String): Response<Void>

  /**
   * The boolean goes out as "true" or "false"; because the list is returned directly, a non-2xx
   * answer throws HttpException.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("communities/{id}/roles")
  suspend fun getRoles(@Path("id") communityId: String, @Query("assignable") assignable: Boolean): List<Role>

  @Authenticated(2131951650, 2131951711)
  @POST("signup/confirm_email/resend")
  fun resendEmailConfirmation(): Call<Void>

  /**
   * Unmarked, so no token is attached to the validation request.
   */
  @POST("signup/validate")
  fun verifyEmailExists(@Body request: SignupValidationRequest): Call<SignupValidationResult>

  @POST("signup")
  fun createAccount(@Body account: CreateAccount): Call<Void>

  @POST("signup/confirm_email")
  fun confirmEmailToken(@Body token: EmailConfirmToken): Call<Void>
}
