/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * the app's mapping from the ids of an @Authenticated annotation to a token type.
 */
package com.andretietz.retroauth;

public interface AuthTokenTypeFactory<TOKEN_TYPE> {
  /** @param annotationValues the values of the call's {@link Authenticated} annotation */
  TOKEN_TYPE create(int[] annotationValues);
}
