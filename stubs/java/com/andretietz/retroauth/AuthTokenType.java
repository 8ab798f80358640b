/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * the kind of token a call needs, written from its callers (auth/AccountDataFactory).
 */
package com.andretietz.retroauth;

/** The Android account type that holds the token, and the token type under that account. */
public final class AuthTokenType {
  public final String accountType;
  public final String tokenType;

  public AuthTokenType(String accountType, String tokenType) {
    this.accountType = accountType;
    this.tokenType = tokenType;
  }
}
