package app.di2;

import com.ixretec.ixretec.api.services.DiscountsApi;

import retrofit2.Retrofit;

public final class DiscountsApiProvider implements te.a_2 {
  /**
   * Builds DiscountsApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static DiscountsApi provideDiscountsApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideDiscountsApi(retrofit));
  }
}
