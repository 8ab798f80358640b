package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;
import android.location.Geocoder;

public final class GeocoderProvider {
  /**
   * Returns the Geocoder AppModule builds for the given application, passed through Preconditions.checkNotNullFromProvides.
   */
  public static Geocoder provideGeocoder(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeocoder(application));
  }
}
