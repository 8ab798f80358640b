package app.di2;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {
  /**
   * Takes no inputs, so the client's configuration is fixed entirely inside AppModule.
   */
  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient());
  }
}
