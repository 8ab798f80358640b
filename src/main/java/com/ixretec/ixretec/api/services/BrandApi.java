/*
 * Declares the single Retrofit call that lists a brand's communities. It returns a Call that the
 * caller runs itself, and a null include is left out of the query.
 */
package com.ixretec.ixretec.api.services;

import com.ixretec.ixretec.api.model.CommunityEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BrandApi {

  // Used during sign-up, before there is an account,
  // so it carries no token.
  @GET("brands/{id}/communities")
  Call<List<CommunityEntity>> getCommunitiesOfBrand(@Path("id") String brandId, @Query("include") String include);
}
