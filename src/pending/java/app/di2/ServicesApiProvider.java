package app.di2;

import com.ixretec.ixretec.api.services.ServicesApi;

import retrofit2.Retrofit;

public final class ServicesApiProvider implements te.a_2 {
  /**
   * Builds ServicesApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static ServicesApi provideServicesApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideServicesApi(retrofit));
  }
}
