/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * only what the app calls, written from its callers.
 */
package com.andretietz.retroauth;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Retrofit call that needs the account's token. The values are the string resource ids of
 * the account type and of the token type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Authenticated {
  int[] value();
}
