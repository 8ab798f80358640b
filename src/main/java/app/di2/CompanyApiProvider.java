package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.CompanyApi;

import retrofit2.Retrofit;

public final class CompanyApiProvider {
  /**
   * Builds CompanyApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static CompanyApi provideCompanyApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCompanyApi(retrofit));
  }
}
