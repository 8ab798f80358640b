package app.di2;

import com.ixretec.ixretec.api.services.AccountApi;

import retrofit2.Retrofit;

public final class AccountApiProvider implements te.a_2 {
  /**
   * Builds AccountApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideAccountApi(retrofit));
  }
}
