package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.api.services.RenmenixApi;

import retrofit2.Retrofit;

public final class RenmenixApiProvider {
  /**
   * Comes from RenmenixModule, not AppModule, so changes to renmenix wiring belong there.
   */
  public static RenmenixApi provideRenmenixApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RenmenixModule.INSTANCE.provideRenmenixApi(retrofit));
  }
}
