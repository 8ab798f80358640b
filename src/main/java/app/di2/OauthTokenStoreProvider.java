/*
 * Produces a ChainelsAuthApi from AppModule.provideIxretecAuthApi using the Application and an
 * already built OauthService; a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;

import com.ixretec.ixretec.auth.oauth.OauthService;

import authapi.ChainelsAuthApi;

public final class OauthTokenStoreProvider {
  public static ChainelsAuthApi provideOauthTokenStore(Application app, OauthService oauthService) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIxretecAuthApi(app, oauthService));
  }
}
