package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.ServicesApi;

import retrofit2.Retrofit;

public final class ServicesApiProvider {
  /**
   * Builds ServicesApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ServicesApi provideServicesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideServicesApi(retrofit));
  }
}
