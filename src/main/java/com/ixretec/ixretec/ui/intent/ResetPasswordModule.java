/*
 * Returns the literal name of IntentViewModel in this package; renaming that class does not change
 * it.
 */
package com.ixretec.ixretec.ui.intent;

/**
 * The key of the password reset view model among the injected view models.
 */
public final class ResetPasswordModule {
  /**
   * The fully qualified class name of the password reset view model.
   */
  public static String provideString() {
    return "com.ixretec.ixretec.ui.intent.IntentViewModel";
  }
}
