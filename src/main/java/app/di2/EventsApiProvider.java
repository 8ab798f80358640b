package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.EventsApi;

import retrofit2.Retrofit;

public final class EventsApiProvider {
  /**
   * Builds EventsApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static EventsApi provideEventsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventsApi(retrofit));
  }
}
