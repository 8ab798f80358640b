/*
 * Contract for injecting dependencies into a DiscountsFragment instance.
 */
package com.ixretec.ixretec.ui.discounts;

public interface DiscountsFragmentInjector {
  void injectDiscountsFragment(DiscountsFragment discountsFragment);
}
