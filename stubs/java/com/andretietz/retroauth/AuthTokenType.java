/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * the kind of token a call needs, written from its callers (auth/AccountDataFactory).
 */
package com.andretietz.retroauth;

import java.util.Objects;

/** The Android account type that holds the token, and the token type under that account. */
public final class AuthTokenType {
  public final String accountType;
  public final String tokenType;

  public AuthTokenType(String accountType, String tokenType) {
    this.accountType = accountType;
    this.tokenType = tokenType;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof AuthTokenType)) return false;
    AuthTokenType that = (AuthTokenType) other;
    return Objects.equals(accountType, that.accountType) && Objects.equals(tokenType, that.tokenType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accountType, tokenType);
  }
}
