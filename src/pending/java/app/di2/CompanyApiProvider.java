package app.di2;

import com.ixretec.ixretec.api.services.CompanyApi;

import retrofit2.Retrofit;

public final class CompanyApiProvider implements te.a_2 {
  /**
   * Builds CompanyApi from the given Retrofit through ServiceModule, then passes it through
   * se.b_2.d.
   */
  public static CompanyApi provideCompanyApi(Retrofit retrofit) {
    return se.b_2.d(ServiceModule.INSTANCE.provideCompanyApi(retrofit));
  }
}
