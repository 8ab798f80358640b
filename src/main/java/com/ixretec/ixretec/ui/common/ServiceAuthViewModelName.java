package com.ixretec.ixretec.ui.common;

/**
 * Holds the fully qualified class name of the service authentication view model.
 */
public final class ServiceAuthViewModelName {
  /**
   * Returns the view model class name as a constant string.
   */
  public static String getClassName() {
    return "com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel";
  }
}
