/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * the token an Android account holds, written from its callers (auth/AuthTokenHandler).
 */
package com.andretietz.retroauth;

import java.util.Objects;

/** An access token and the refresh token that renews it (null when the server gave none). */
public final class AuthToken {
  public final String accessToken;
  public final String refreshToken;

  public AuthToken(String accessToken, String refreshToken) {
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof AuthToken)) return false;
    AuthToken that = (AuthToken) other;
    return Objects.equals(accessToken, that.accessToken) && Objects.equals(refreshToken, that.refreshToken);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accessToken, refreshToken);
  }
}
