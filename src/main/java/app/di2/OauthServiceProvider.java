/*
 * Builds the OauthService by passing the Application, Gson and OkHttpClient to AppModule unchanged
 * and in that order; a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;

import com.ixretec.ixretec.auth.oauth.OauthService;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public final class OauthServiceProvider {
  public static OauthService provideOauthService(Application app, Gson gson,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOauthService(app, gson, okHttpClient));
  }
}
