/*
 * Retrofit endpoints for picking the recipients of a message. Categories are listed per channel,
 * and a TargetQuery.DTO is posted to resolve into a QuickList. A REMOTE category is searched
 * through its dataUrl, which @Url sends as the request URL in place of the base path.
 * getTargetItems binds its path values by name, so its parameter order need not follow the path.
 * It alone returns a Response, whose headers carry the paging links.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.api.model.TargetQuery
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Choosing the recipients of a message in a channel.
 */
interface TargetingApi {

  /**
   * channelId is non-null and always sent, unlike the optional channel_id of
   * CommunityApi.getGroups.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/targeting/categories")
  suspend fun getTargetCategories(
    @Path("id") communityId: String,
    @Query("channel_id") channelId: String
  ): List<TargetCategory>

  /**
   * The quick list that the query resolves to.
   */
  @Authenticated(2131951650, 2131951711)
  @POST("companies/{id}/targeting/query")
  suspend fun getQueryResult(
    @Path("id") communityId: String,
    @Body query: TargetQuery.DTO
  ): QuickList

  /**
   * One page of a REMOTE category's targets, from the category's dataUrl.
   */
  @Authenticated(2131951650, 2131951711)
  @GET
  suspend fun queryDataSource(
    @Url url: String,
    @Query("q") query: String?,
    @Query("page") page: Int
  ): List<TargetCategory.Target>

  /**
   * One page of the recipients of a quick list of the given type ("company", "household",
   * "account"); the Link header tells whether more pages follow.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/targets/{target_id}/{type}")
  suspend fun getTargetItems(
    @Path("id") communityId: String,
    @Path("type") targetType: String,
    @Path("target_id") quickListId: String,
    @Query("page") page: Int,
    @Query("include") include: String?
  ): Response<List<TargetCategory.Target>>
}
