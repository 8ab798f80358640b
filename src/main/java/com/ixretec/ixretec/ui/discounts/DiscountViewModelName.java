/*
 * Returns a fixed string literal, so moving or renaming that class leaves this value unchanged.
 */
package com.ixretec.ixretec.ui.discounts;

/**
 * Holds the fully qualified class name of the discounts view model.
 */
public final class DiscountViewModelName {
  public static String getClassName() {
    return "com.ixretec.ixretec.ui.discounts.DiscountsViewModel";
  }
}
