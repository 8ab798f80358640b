package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.DiscountsApi;

import retrofit2.Retrofit;

public final class DiscountsApiProvider {
  /**
   * Builds DiscountsApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static DiscountsApi provideDiscountsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDiscountsApi(retrofit));
  }
}
