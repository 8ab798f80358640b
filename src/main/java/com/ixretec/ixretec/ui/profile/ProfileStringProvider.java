package com.ixretec.ixretec.ui.profile;

import dagger.internal.Preconditions;

public final class ProfileStringProvider {
  /**
   * Passes the profile strings through Preconditions.checkNotNullFromProvides.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileStrings.get());
  }
}
