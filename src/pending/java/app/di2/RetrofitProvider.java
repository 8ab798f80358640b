package app.di2;

import android.app.Application;

import com.ixretec.ixretec.auth.AuthTokenHandler;
import com.google.gson.c_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements te.a_2 {
  /**
   * Every API provider takes this Retrofit, so the gson, OkHttpClient and AuthTokenHandler given
   * here shape all of those APIs.
   */
  public static Retrofit provideRetrofit(Application app, c_2 gson, OkHttpClient okHttpClient,
      AuthTokenHandler authTokenHandler) {
    return se.b_2.d(ServiceModule.INSTANCE.provideRetrofit(app, gson, okHttpClient, authTokenHandler));
  }
}
