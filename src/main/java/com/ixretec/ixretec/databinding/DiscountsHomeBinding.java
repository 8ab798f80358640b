/*
 * Collects the views of the discounts home screen under a LinearLayout root: an included toolbar,
 * the tab strip and the ViewPager2 of pages. bind resolves them by id in that order and hands them
 * to the private constructor, throwing if any one is absent.
 */
package com.ixretec.ixretec.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.ToolbarBinding;
import com.google.android.material.tabs.TabLayout;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds discounts_home: the toolbar and the tabs of all and favorite discounts.
 */
public final class DiscountsHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private DiscountsHomeBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appbar, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountsHomeBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // Lookups run toolbar, tabs, pager. If both tabs and view_pager were absent, id would be
    // R.id.tabs at the break, so only tabs is named.
    missingId: {
      id = R.id.appbar;
      View appbar_root = ViewBindings.findChildViewById(rootView, id);
      if (appbar_root == null) {
        break missingId;
      }
      // Only the included view is null-checked; ToolbarBinding.bind handles that layout's own
      // children.
      ToolbarBinding appbar = ToolbarBinding.bind(appbar_root);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new DiscountsHomeBinding((LinearLayout) rootView, appbar, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
