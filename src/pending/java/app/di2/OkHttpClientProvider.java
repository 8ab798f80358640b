package app.di2;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements te.a_2 {
  /**
   * Takes no inputs, so the client's configuration is fixed entirely inside ServiceModule.
   */
  public static OkHttpClient provideOkHttpClient() {
    return se.b_2.d(ServiceModule.INSTANCE.provideOkHttpClient());
  }
}
