package app.di2;

import android.app.Application;
import android.location.Geocoder;

public final class GeocoderProvider implements te.a_2 {
  /**
   * Returns the Geocoder ServiceModule builds for the given application, passed through se.b_2.d.
   */
  public static Geocoder provideGeocoder(Application application) {
    return se.b_2.d(ServiceModule.INSTANCE.provideGeocoder(application));
  }
}
