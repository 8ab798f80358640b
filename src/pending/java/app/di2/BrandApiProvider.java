package app.di2;

import com.ixretec.ixretec.api.services.BrandApi;

import retrofit2.Retrofit;

public final class BrandApiProvider implements te.a_2 {
  /**
   * Builds BrandApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static BrandApi provideBrandApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideBrandApi(retrofit));
  }
}
