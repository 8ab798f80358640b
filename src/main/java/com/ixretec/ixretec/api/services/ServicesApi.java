/*
 * Retrofit endpoints that return a community's services, either as a list or one by id. Both are
 * marked @Authenticated and come back as Calls that the caller must run.
 */
package com.ixretec.ixretec.api.services;

import com.andretietz.retroauth.Authenticated;
import com.ixretec.ixretec.api.model.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ServicesApi {
  @Authenticated({2131951650, 2131951711})
  @GET("communities/{id}/services")
  Call<List<Service>> getServices(@Path("id") String communityId);

  @Authenticated({2131951650, 2131951711})
  @GET("communities/{id}/services/{service_id}")
  Call<Service> getService(@Path("id") String communityId, @Path("service_id") String serviceId);
}
