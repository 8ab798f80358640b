/*
 * Retrofit endpoints for a community's discounts. The full list and the favorites list take the
 * same search, page, per_page and sort_by parameters. A favorite is set with POST and cleared with
 * DELETE on one path, and both carry the same request body. Every call returns a Response, so
 * callers can read its status and headers.
 */
package com.ixretec.ixretec.api.services

import com.andretietz.retroauth.Authenticated
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountDTO
import com.ixretec.ixretec.api.model.FavoriteDiscountRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The discounts of a community, paged by the Link header, and the account's favorites.
 */
interface DiscountsApi {
  /**
   * query defaults to null, which Retrofit omits from the URL, so callers can pass only page, size
   * and sort by name.
   */
  @Authenticated(2131951650, 2131951711)
  @GET("communities/{id}/discounts")
  suspend fun getDiscounts(
    @Path("id") communityId: String,
    @Query("search") query: String? = null,
    @Query("page") page: Int,
    @Query("per_page") pageSize: Int,
    @Query("sort_by") sortBy: Discount.Sort
  ): Response<List<DiscountDTO>>

  @Authenticated(2131951650, 2131951711)
  @GET("communities/{id}/discounts/favorites")
  suspend fun getFavoriteDiscounts(
    @Path("id") communityId: String,
    @Query("search") query: String? = null,
    @Query("page") page: Int,
    @Query("per_page") pageSize: Int,
    @Query("sort_by") sortBy: Discount.Sort
  ): Response<List<DiscountDTO>>

  @Authenticated(2131951650, 2131951711)
  @POST("communities/{id}/discounts/favorites")
  suspend fun markFavorite(
    @Path("id") communityId: String,
    @Body request: FavoriteDiscountRequest
  ): Response<DiscountDTO>

  @Authenticated(2131951650, 2131951711)
  @HTTP(method = "DELETE", path = "communities/{id}/discounts/favorites", hasBody = true)
  suspend fun unMarkFavorite(
    @Path("id") communityId: String,
    @Body request: FavoriteDiscountRequest
  ): Response<DiscountDTO>
}
