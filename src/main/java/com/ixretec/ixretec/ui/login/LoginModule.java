/*
 * Returns a fixed literal, so moving or renaming that class does not update it.
 */
package com.ixretec.ixretec.ui.login;

/**
 * The key of the log-in view model among the injected view models.
 */
public final class LoginModule {
  /**
   * The fully qualified class name of the log-in view model.
   */
  public static String provideRouteName() {
    return "com.ixretec.ixretec.ui.login.LoginViewModel";
  }
}
