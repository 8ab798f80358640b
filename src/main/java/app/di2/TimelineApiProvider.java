package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.TimelineApi;

import retrofit2.Retrofit;

public final class TimelineApiProvider {
  /**
   * Builds TimelineApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static TimelineApi provideTimelineApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTimelineApi(retrofit));
  }
}
