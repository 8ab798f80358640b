/*
 * A single method that takes the DiscountFragment whose members the implementation fills in.
 */
package com.ixretec.ixretec.ui.discounts;

/**
 * Injects the discount detail fragment's dependencies.
 */
public interface DiscountFragmentInjector {
  void injectDiscountFragment(DiscountFragment discountFragment);
}
