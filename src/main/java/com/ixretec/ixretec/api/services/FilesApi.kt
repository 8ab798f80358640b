/*
 * Retrofit endpoints for a company's files. The two uploads post the same multipart form: one
 * returns a Call to run later, the other suspends. Both send the file as a ready-built
 * MultipartBody.Part and the privacy value as a plain RequestBody part.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Uploads a file to a company (the "privacy" part is a text such as "private") and lists its
 * directories.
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

  /**
   * The directory dirId of a company (or community) with its children; a null dirId gives the
   * root directory.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/directories")
  fun getDirectory(
    @Path("id") groupId: String,
    @Query("directory_id") dirId: String?,
    @Query("filter") filter: String?,
    @Query("include") include: String?
  ): Call<Directory>

  /**
   * Returns the File body directly, so a non-2xx status throws HttpException instead of returning.
   */
  @Authenticated(2131951650, 2131951711)
  @Multipart
  @POST("companies/{id}/files")
  suspend fun uploadFileSuspend(
    @Path("id") companyId: String,
    @Part file: MultipartBody.Part,
    @Part("privacy") privacy: RequestBody
  ): File
}
