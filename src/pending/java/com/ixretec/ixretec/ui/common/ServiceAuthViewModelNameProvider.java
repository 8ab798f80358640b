package com.ixretec.ixretec.ui.common;

public final class ServiceAuthViewModelNameProvider implements te.a_2 {
  /**
   * Passes the service authentication view model class name through se.b_2.d.
   */
  public static String getViewModelClassName() {
    return se.b_2.d(ServiceAuthViewModelName.getClassName());
  }
}
