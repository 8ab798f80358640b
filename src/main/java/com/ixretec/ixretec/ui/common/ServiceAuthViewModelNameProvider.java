package com.ixretec.ixretec.ui.common;

import dagger.internal.Preconditions;

public final class ServiceAuthViewModelNameProvider {
  /**
   * Passes the service authentication view model class name through
   * Preconditions.checkNotNullFromProvides.
   */
  public static String getViewModelClassName() {
    return Preconditions.checkNotNullFromProvides(ServiceAuthViewModelName.getClassName());
  }
}
