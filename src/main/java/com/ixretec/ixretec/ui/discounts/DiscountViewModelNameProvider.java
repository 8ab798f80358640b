package com.ixretec.ixretec.ui.discounts;

import dagger.internal.Preconditions;

public final class DiscountViewModelNameProvider {
  /**
   * Passes the discount view model class name through Preconditions.checkNotNullFromProvides.
   */
  public static String getViewModelClassName() {
    return Preconditions.checkNotNullFromProvides(DiscountViewModelName.getClassName());
  }
}
