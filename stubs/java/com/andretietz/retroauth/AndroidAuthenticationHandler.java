/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * what Retroauth.Builder needs to authenticate calls on Android, written from its caller
 * (app/di2/AppModule.kt).
 */
package com.andretietz.retroauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

/**
 * Joins the app's provider and token type factory with the Android accounts: the owner of a
 * token type is the first account of its account type that holds such a token, and the tokens are
 * kept in an {@link AndroidTokenStorage}.
 */
public final class AndroidAuthenticationHandler {
  final AuthenticationHandler<Account, AuthTokenType, AuthToken> provider;
  final AuthTokenTypeFactory<AuthTokenType> typeFactory;
  final AndroidTokenStorage storage;
  private final AccountManager accountManager;

  private AndroidAuthenticationHandler(Application application,
      AuthenticationHandler<Account, AuthTokenType, AuthToken> provider,
      AuthTokenTypeFactory<AuthTokenType> typeFactory) {
    this.provider = provider;
    this.typeFactory = typeFactory;
    this.storage = new AndroidTokenStorage(application);
    this.accountManager = AccountManager.get(application);
  }

  public static AndroidAuthenticationHandler create(Application application,
      AuthenticationHandler<Account, AuthTokenType, AuthToken> provider,
      AuthTokenTypeFactory<AuthTokenType> typeFactory) {
    return new AndroidAuthenticationHandler(application, provider, typeFactory);
  }

  /** The account holding a token of this type, or null when there is none. */
  Account owner(AuthTokenType type) {
    for (Account account : accountManager.getAccountsByType(type.accountType)) {
      if (storage.getToken(account, type) != null) return account;
    }
    return null;
  }
}
