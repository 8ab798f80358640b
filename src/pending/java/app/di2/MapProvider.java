package app.di2;

import android.app.Application;

import upload.LocationHelper;

public final class MapProvider implements te.a_2 {
  /**
   * Despite the map name, this returns a LocationHelper built from the application.
   */
  public static LocationHelper provideMap(Application context) {
    return se.b_2.d(ServiceModule.INSTANCE.provideLocationHelper(context));
  }
}
