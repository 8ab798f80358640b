/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * only what the app calls, written from its callers.
 */
package com.andretietz.retroauth;

/** Thrown when an authenticated call goes on without a token: no account, or the log-in was left. */
public class AuthenticationCanceledException extends RuntimeException {
  public AuthenticationCanceledException(String message) {
    super(message);
  }

  public AuthenticationCanceledException(Throwable cause) {
    super(cause);
  }
}
