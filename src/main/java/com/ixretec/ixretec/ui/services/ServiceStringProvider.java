package com.ixretec.ixretec.ui.services;

import dagger.internal.Preconditions;

public final class ServiceStringProvider {
  /**
   * Passes the service strings through Preconditions.checkNotNullFromProvides.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ServiceStrings.get());
  }
}
