package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.TargetingApi;

import retrofit2.Retrofit;

public final class TargetingApiProvider {
  /**
   * Builds TargetingApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static TargetingApi provideTargetingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTargetingApi(retrofit));
  }
}
