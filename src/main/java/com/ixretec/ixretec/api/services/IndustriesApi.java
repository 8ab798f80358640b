/*
 * Declares authenticated Retrofit reads of the industry list, the subindustries of one industry
 * and the retail list. Only getIndustryList takes an include query, and the industry argument
 * fills a path segment, so it must not be null.
 */
package com.ixretec.ixretec.api.services;

import com.andretietz.retroauth.Authenticated;
import com.ixretec.ixretec.api.model.Industry;
import com.ixretec.ixretec.api.model.RetailType;
import com.ixretec.ixretec.api.model.SubIndustry;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IndustriesApi {

  @Authenticated({2131951650, 2131951711})
  @GET("industries")
  Call<List<Industry>> getIndustryList(@Query("include") String fields);


  @Authenticated({2131951650, 2131951711})
  @GET("industries/{industry}/subindustries")
  Call<List<SubIndustry>> getSubIndustyList(@Path("industry") String industry);


  @Authenticated({2131951650, 2131951711})
  @GET("retaillist")
  Call<List<RetailType>> getRetailList();
}
