package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;

import auth.AuthManager;

public final class LocationProvider {
  /**
   * Despite the location naming, this returns an AuthManager from AppModule's
   * provideLocalStore.
   */
  public static AuthManager provideLocationClient(Application context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalStore(context));
  }
}
