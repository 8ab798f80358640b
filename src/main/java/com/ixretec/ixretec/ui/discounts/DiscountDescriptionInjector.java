/*
 * Contract for injecting dependencies into a DiscountDescriptionFragment instance.
 */
package com.ixretec.ixretec.ui.discounts;

public interface DiscountDescriptionInjector {
  void injectDiscountDescription(DiscountDescriptionFragment discountFragment);
}
