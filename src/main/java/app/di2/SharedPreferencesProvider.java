package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;
import android.content.SharedPreferences;

public final class SharedPreferencesProvider {
  /**
   * Returns the SharedPreferences that AppModule obtains from the given application, passed
   * through Preconditions.checkNotNullFromProvides.
   */
  public static SharedPreferences provideSharedPreferences(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(application));
  }
}
