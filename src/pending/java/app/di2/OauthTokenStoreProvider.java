package app.di2;

import android.app.Application;

import com.ixretec.ixretec.auth.oauth.OauthService;

import oauth.AuthApi;

public final class OauthTokenStoreProvider implements te.a_2 {
  /**
   * Returns an AuthApi, not a token store type, and needs the OauthService provided separately.
   */
  public static AuthApi provideOauthTokenStore(Application app, OauthService oauthService) {
    return se.b_2.d(ServiceModule.INSTANCE.provideOauthTokenStore(app, oauthService));
  }
}
