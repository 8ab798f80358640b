package com.ixretec.ixretec.ui.discounts;

import se.b_2;

public final class DiscountViewModelNameProvider {
  /**
   * Passes the discount view model class name through b_2.d.
   */
  public static String getViewModelClassName() {
    return b_2.d(DiscountViewModelName.getClassName());
  }
}
