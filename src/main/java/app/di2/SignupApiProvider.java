package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.SignupApi;

import retrofit2.Retrofit;

public final class SignupApiProvider {
  /**
   * Builds SignupApi from the given Retrofit through AppModule, then passes it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SignupApi provideSignupApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSignupApi(retrofit));
  }
}
