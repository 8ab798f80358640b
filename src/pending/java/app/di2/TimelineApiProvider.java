package app.di2;

import com.ixretec.ixretec.api.services.TimelineApi;

import retrofit2.Retrofit;

public final class TimelineApiProvider implements te.a_2 {
  /**
   * Builds TimelineApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static TimelineApi provideTimelineApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideTimelineApi(retrofit));
  }
}
