package app.di2;

import android.app.Application;

import com.ixretec.ixretec.auth.oauth.OauthService;
import com.google.gson.c_2;

import okhttp3.OkHttpClient;

public final class OauthServiceProvider implements te.a_2 {
  /**
   * The same gson and OkHttpClient types used for Retrofit are injected here, so OauthService
   * depends on those providers being available first.
   */
  public static OauthService provideOauthService(Application app, c_2 gson,
      OkHttpClient okHttpClient) {
    return se.b_2.d(ServiceModule.INSTANCE.provideOauthService(app, gson, okHttpClient));
  }
}
