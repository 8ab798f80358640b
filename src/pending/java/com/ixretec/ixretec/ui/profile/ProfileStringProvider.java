package com.ixretec.ixretec.ui.profile;

import se.b_2;

public final class ProfileStringProvider {
  /**
   * Passes the profile strings through b_2.d.
   */
  public static String provide() {
    return b_2.d(ProfileStrings.get());
  }
}
