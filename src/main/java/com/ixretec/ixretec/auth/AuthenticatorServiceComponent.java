/*
 * Declares the single inject call that an IxretecAuthenticatorService is passed to.
 */
package com.ixretec.ixretec.auth;

/**
 * Component contract for injecting an IxretecAuthenticatorService.
 */
public interface AuthenticatorServiceComponent {
  void inject(IxretecAuthenticatorService service);
}
