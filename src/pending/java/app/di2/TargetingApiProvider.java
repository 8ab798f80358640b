package app.di2;

import com.ixretec.ixretec.api.services.TargetingApi;

import retrofit2.Retrofit;

public final class TargetingApiProvider implements te.a_2 {
  /**
   * Builds TargetingApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static TargetingApi provideTargetingApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideTargetingApi(retrofit));
  }
}
