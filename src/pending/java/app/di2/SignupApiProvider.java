package app.di2;

import com.ixretec.ixretec.api.services.SignupApi;

import retrofit2.Retrofit;

public final class SignupApiProvider implements te.a_2 {
  /**
   * Builds SignupApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static SignupApi provideSignupApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideSignupApi(retrofit));
  }
}
