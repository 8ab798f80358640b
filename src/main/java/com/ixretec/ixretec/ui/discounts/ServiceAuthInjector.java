/*
 * Contract for injecting dependencies into a DiscountsFragment2 instance.
 */
package com.ixretec.ixretec.ui.discounts;

public interface ServiceAuthInjector {
  void injectDiscountsFragment2(DiscountsFragment2 discountsFragment);
}
