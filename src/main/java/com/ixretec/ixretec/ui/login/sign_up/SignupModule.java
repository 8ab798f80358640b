/*
 * Returns a fixed literal naming a class in the same package; renaming that class does not change
 * it.
 */
package com.ixretec.ixretec.ui.login.sign_up;

/**
 * The key of the sign-up view model among the injected view models.
 */
public final class SignupModule {
  /**
   * The fully qualified class name of the sign-up view model.
   */
  public static String provideRouteName() {
    return "com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel";
  }
}
