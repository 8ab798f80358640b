/*
 * Declares the company endpoints as a Retrofit interface. Retrofit builds the implementation and
 * resolves each relative path against its base URL. Each method returns a Call that sends no
 * request until the caller executes or enqueues it. Every method carries the same @Authenticated
 * pair, so retroauth handles authentication for all of them. The @Path argument fills the {id}
 * placeholder and must not be null, and a null @Query String is left out of the URL.
 */
package com.ixretec.ixretec.api.services;

import com.andretietz.retroauth.Authenticated;
import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Chain;
import com.ixretec.ixretec.api.model.FullCompany;
import com.ixretec.ixretec.api.model.QuickList;
import com.ixretec.ixretec.api.model.Supply;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CompanyApi {

  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}")
  Call<FullCompany> getCompany(@Path("id") String companyId, @Query("include") String include);

  @Authenticated({2131951650, 2131951711})
  @POST("companies/")
  Call<Void> createCompany(@Body FullCompany info);

  @Authenticated({2131951650, 2131951711})
  @PUT("companies/{id}")
  Call<Void> editCompany(@Path("id") String companyId, @Body FullCompany info);

  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/accounts")
  Call<List<Account>> getAccounts(@Path("id") String companyId, @Query("include") String fields);

  /**
   * Reads companies/{id}/targets into QuickList items; MessagesApi.getTargets calls the same
   * endpoint.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/targets")
  Call<List<QuickList>> getGroups(@Path("id") String companyId, @Query("include") String fields);

  /**
   * includeSelf is a primitive boolean, so include_self is sent on every call as true or false,
   * unlike the nullable query values.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/groups")
  Call<List<Chain>> getCommunities(@Path("id") String companyId, @Query("include_self") boolean includeSelf, @Query("include") String fields);

  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/members")
  Call<List<Chain>> getMembers(@Path("id") String companyId, @Query("include") String fields);

  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/supplies")
  Call<List<Supply>> getSupplies(@Path("id") String companyId, @Query("include") String fields);


}
