package app.di2;

import com.ixretec.ixretec.api.services.RenmenixApi;

import retrofit2.Retrofit;

public final class RenmenixApiProvider implements te.a_2 {
  /**
   * Comes from RenmenixModule, not ServiceModule, so changes to renmenix wiring belong there.
   */
  public static RenmenixApi provideRenmenixApi(Retrofit retrofit) {
    return se.b_2.d(RenmenixModule.INSTANCE.provideRenmenixApi(retrofit));
  }
}
