/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * where the tokens of the owners are kept, written from its callers (auth/AuthTokenHandler).
 */
package com.andretietz.retroauth;

public interface TokenStorage<OWNER, TOKEN_TYPE, TOKEN> {
  /** The token the owner holds for this type, or null when it holds none. */
  TOKEN getToken(OWNER owner, TOKEN_TYPE type);

  void storeToken(OWNER owner, TOKEN_TYPE type, TOKEN token);

  /** Drops the token, so the next call finds none (or the one stored after it). */
  void removeToken(OWNER owner, TOKEN_TYPE type, TOKEN token);
}
