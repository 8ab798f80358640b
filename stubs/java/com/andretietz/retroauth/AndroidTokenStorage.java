/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * the token storage over Android's AccountManager.
 */
package com.andretietz.retroauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The access token is the account's auth token of the token type; the refresh token is kept in
 * the account's user data under the token type followed by "_refresh". Removing a token drops the
 * access token; the refresh token stays until a new one is stored.
 */
public final class AndroidTokenStorage implements TokenStorage<Account, AuthTokenType, AuthToken> {
  private final AccountManager accountManager;

  public AndroidTokenStorage(Context context) {
    this.accountManager = AccountManager.get(context);
  }

  private static String refreshKey(AuthTokenType type) {
    return type.tokenType + "_refresh";
  }

  @Override
  public AuthToken getToken(Account owner, AuthTokenType type) {
    String accessToken = accountManager.peekAuthToken(owner, type.tokenType);
    if (accessToken == null) return null;
    return new AuthToken(accessToken, accountManager.getUserData(owner, refreshKey(type)));
  }

  @Override
  public void storeToken(Account owner, AuthTokenType type, AuthToken token) {
    accountManager.setAuthToken(owner, type.tokenType, token.accessToken);
    accountManager.setUserData(owner, refreshKey(type), token.refreshToken);
  }

  @Override
  public void removeToken(Account owner, AuthTokenType type, AuthToken token) {
    accountManager.invalidateAuthToken(type.accountType, token.accessToken);
    accountManager.setAuthToken(owner, type.tokenType, null);
  }

  /** The refresh token the owner keeps for this type, also after its access token was removed. */
  public String getRefreshToken(Account owner, AuthTokenType type) {
    return accountManager.getUserData(owner, refreshKey(type));
  }
}
