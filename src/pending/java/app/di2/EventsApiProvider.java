package app.di2;

import com.ixretec.ixretec.api.services.EventsApi;

import retrofit2.Retrofit;

public final class EventsApiProvider implements te.a_2 {
  /**
   * Builds EventsApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static EventsApi provideEventsApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideEventsApi(retrofit));
  }
}
