package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.BrandApi;

import retrofit2.Retrofit;

public final class BrandApiProvider {
  /**
   * Builds BrandApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static BrandApi provideBrandApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBrandApi(retrofit));
  }
}
