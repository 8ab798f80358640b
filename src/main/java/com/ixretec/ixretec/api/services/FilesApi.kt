package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Uploads a file to a company; the "privacy" part is a text such as "private".
 */
interface FilesApi {
    @Authenticated(2131951650, 2131951711)
    @Multipart
    @POST("companies/{id}/files")
    fun uploadFile(
        @Path("id") companyId: String,
        @Part file: MultipartBody.Part,
        @Part("privacy") privacy: RequestBody
    ): Call<File>

    @Authenticated(2131951650, 2131951711)
    @Multipart
    @POST("companies/{id}/files")
    suspend fun uploadFileSuspend(
        @Path("id") companyId: String,
        @Part file: MultipartBody.Part,
        @Part("privacy") privacy: RequestBody
    ): File
}
