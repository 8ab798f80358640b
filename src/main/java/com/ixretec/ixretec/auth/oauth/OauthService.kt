/*
 * Retrofit calls that post a form-encoded field map to oauth/access_token and get back a
 * TokenResponse.
 */
package com.ixretec.ixretec.auth.oauth

import authapi.TokenResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OauthService {
    @FormUrlEncoded
    @POST("oauth/access_token")
    fun getAccessToken(@FieldMap request: Map<String, String>): Call<TokenResponse>

    /**
     * Suspend variant; returning Response lets callers inspect non-2xx statuses instead of
     * catching exceptions.
     */
    @FormUrlEncoded
    @POST("oauth/access_token")
    suspend fun getAccessTokenSuspend(@FieldMap request: Map<String, String>): Response<TokenResponse>
}
