/*
 * Builds the Retrofit instance through AppModule.provideARetrofit from the Application, Gson,
 * OkHttpClient and AuthTokenHandler, passed unchanged in that order; a null result throws
 * NullPointerException, so injection fails at this point.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;

import com.ixretec.ixretec.auth.AuthTokenHandler;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider {
  public static Retrofit provideRetrofit(Application app, Gson gson, OkHttpClient okHttpClient,
      AuthTokenHandler authTokenHandler) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideARetrofit(app, gson, okHttpClient, authTokenHandler));
  }
}
