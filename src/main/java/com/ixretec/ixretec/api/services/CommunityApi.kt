/*
 * Retrofit endpoints for a community's member search and its quick lists, all addressed under
 * companies/{id}. The signed-in and signed-out searches share one path and the same parameters,
 * and differ only in the @Authenticated mark, so only the first gets credentials from retroauth.
 * Retrofit leaves null include or channel_id values out of the query.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResult
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The members of a community and its quick lists (groups, "targets" on the server).
 */
interface CommunityApi {

  /**
   * One page of members; query holds the search filters (e.g. "q", "wg"), type the kind of
   * results (SearchResponseType's value).
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/members/search")
  suspend fun searchMembers(
    @Path("id") communityId: String,
    @QueryMap query: Map<String, String?>,
    @Query("page") page: Int,
    @Query("count") count: Int,
    @Query("type") type: String,
    @Query("include") include: String?
  ): Response<SearchResult>

  /** The same search for a person who is signing up and has no token yet. */
  @GET("companies/{id}/members/search")
  suspend fun searchMembersSignedOut(
    @Path("id") communityId: String,
    @QueryMap query: Map<String, String?>,
    @Query("page") page: Int,
    @Query("count") count: Int,
    @Query("type") type: String,
    @Query("include") include: String?
  ): Response<SearchResult>

  /**
   * Returns an unexecuted Call, so nothing is sent until the caller runs execute or enqueue.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/targets/{target_id}")
  fun getGroup(
    @Path("id") communityId: String,
    @Path("target_id") groupId: String,
    @Query("include") include: String?
  ): Call<QuickList>

  /**
   * A null channelId drops channel_id from the query, so the request carries no channel filter.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/targets")
  fun getGroups(
    @Path("id") communityId: String,
    @Query("include") include: String?,
    @Query("channel_id") channelId: String?
  ): Call<List<QuickList>?>

  /**
   * Returns the body directly, so a non-2xx status is thrown as an HttpException rather than
   * handed back as a Response.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("companies/{id}/targets/favorites")
  suspend fun getFavoriteGroups(
    @Path("id") communityId: String,
    @Query("include") include: String?
  ): List<QuickList>
}
