/*
 * Declares Retrofit calls for events, their attendance and single messages, each returning an
 * unstarted Call and marked with the same @Authenticated pair. attend creates a Presence under a
 * message, getAttendees lists them, and unattend deletes one, which needs the presence id
 * alongside the message id.
 */
package com.ixretec.ixretec.api.services;

import com.andretietz.retroauth.Authenticated;
import com.ixretec.ixretec.api.model.Event;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.Presence;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventsApi {
  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}")
  Call<Message> getMessage(@Path("msg_id") String eventId, @Query("include") String fields);


  /**
   * Nullable Boolean and Long filters are left out of the query when null, so from and to are sent
   * only when the caller gives them.
   */
  @Authenticated({2131951650, 2131951711})
  @GET("companies/{id}/events")
  Call<List<Event>> getEvents(@Path("id") String oid, @Query("include") String fields,
                              @Query("include_members") Boolean includeMembers, @Query("public_only") Boolean publicOnly,
                              @Query("from") Long from, @Query("to") Long to);

  /**
   * Posts to companies/{id}/messages, whereas MessagesApi.saveMessage posts to
   * companies/{id}/timeline.
   */
  @Authenticated({2131951650, 2131951711})
  @POST("companies/{id}/messages")
  Call<Message> saveMessage(@Path("id") String companyId, @Body Message message, @Query("is_silent") Boolean isSilent);

  @Authenticated({2131951650, 2131951711})
  @POST("messages/{msg_id}/presences")
  Call<Presence> attend(@Path("msg_id") String eventId, @Body Presence pres);

  @Authenticated({2131951650, 2131951711})
  @DELETE("messages/{msg_id}/presences/{presence_id}")
  Call<Void> unattend(@Path("msg_id") String eventId, @Path("presence_id") String presId);

  @Authenticated({2131951650, 2131951711})
  @GET("messages/{msg_id}/presences")
  Call<List<Presence>> getAttendees(@Path("msg_id") String eventId, @Query("include") String fields);


}
