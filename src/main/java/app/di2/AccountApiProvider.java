package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.AccountApi;

import retrofit2.Retrofit;

public final class AccountApiProvider {
  /**
   * Builds AccountApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountApi(retrofit));
  }
}
