/*
 * Contract for injecting dependencies into a SortByBottomSheet instance.
 */
package com.ixretec.ixretec.ui.discounts;

public interface SortByBottomSheetInjector {
  void injectSortByBottomSheet(SortByBottomSheet sortByBottomSheet);
}
