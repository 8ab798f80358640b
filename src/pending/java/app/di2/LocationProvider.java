package app.di2;

import android.app.Application;

import auth.AuthManager;

public final class LocationProvider implements te.a_2 {
  /**
   * Despite the location naming, this returns an AuthManager from ServiceModule's
   * provideLocalStore.
   */
  public static AuthManager provideLocationClient(Application context) {
    return se.b_2.d(ServiceModule.INSTANCE.provideLocalStore(context));
  }
}
