package app.di2;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class GsonProvider {
  /**
   * Takes no inputs; this Gson instance is the one passed to the Retrofit, OAuth and notification
   * providers.
   */
  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGson());
  }
}
