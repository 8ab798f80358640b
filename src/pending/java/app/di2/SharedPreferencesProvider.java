package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

public final class SharedPreferencesProvider implements te.a_2 {
  /**
   * Returns the SharedPreferences that ServiceModule obtains from the given application, passed
   * through se.b_2.d.
   */
  public static SharedPreferences provideSharedPreferences(Application application) {
    return se.b_2.d(ServiceModule.INSTANCE.provideSharedPreferences(application));
  }
}
