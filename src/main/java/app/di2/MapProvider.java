/*
 * Supplies the LocationHelper that AppModule builds from the Application; a null result stops
 * injection with NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;

import upload.LocationHelper;

public final class MapProvider {
  public static LocationHelper provideMap(Application context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocationHelper(context));
  }
}
