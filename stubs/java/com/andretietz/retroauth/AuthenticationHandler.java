/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * the app's part of authenticating a request, written from its implementation
 * (auth/AuthTokenHandler).
 */
package com.andretietz.retroauth;

import okhttp3.Request;
import okhttp3.Response;

public interface AuthenticationHandler<OWNER, TOKEN_TYPE, TOKEN> {
  /** Returns the request carrying the token. */
  Request addAuthHeader(Request request, TOKEN token);

  /**
   * Called with each reply of an authenticated call; true sends the request again (with the
   * token then in the storage).
   *
   * @param count how many times this request was sent before, 1 for the first reply
   */
  boolean refreshOnUnauthorized(int count, Response response,
      TokenStorage<OWNER, TOKEN_TYPE, TOKEN> tokenStorage, OWNER owner, TOKEN_TYPE type, TOKEN token);
}
