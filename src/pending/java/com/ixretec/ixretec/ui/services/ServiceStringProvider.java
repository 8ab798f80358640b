package com.ixretec.ixretec.ui.services;

import se.b_2;

import te.a_2;

public final class ServiceStringProvider implements a_2 {
  /**
   * Passes the service strings through b_2.d.
   */
  public static String provide() {
    return b_2.d(ServiceStrings.get());
  }
}
