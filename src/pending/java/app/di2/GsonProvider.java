package app.di2;

import com.google.gson.c_2;

public final class GsonProvider implements te.a_2 {
  /**
   * Takes no inputs; this c_2 instance is the one passed to the Retrofit, OAuth and notification
   * providers.
   */
  public static c_2 provideGson() {
    return se.b_2.d(ServiceModule.INSTANCE.provideGson());
  }
}
