/*
 * Gives typed access to seven required views of the quicklist layout: a collapsing toolbar with a
 * header image and description, tabs over a ViewPager2 pager, and a message summary line. inflate
 * always delegates to bind, which checks the ids in declaration order below the CoordinatorLayout
 * root and throws on the first missing one.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;

/**
 * Viewbinding class for activity_quicklist_fragment.xml, the group screen.
 */
public final class ActivityQuicklistFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The binding only holds the pager and tabLayout; any linking between them is done by whoever
   * uses it.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView quicklistDescription;

  @NonNull
  public final MessageWriteSummaryLine summaryLine;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is an AppCompat Toolbar, not the MaterialToolbar of the account and company bindings.
   * Code handling all three can use Toolbar, which MaterialToolbar extends.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarHeader;

  /**
   * The constructor is private and is reached only from bind, once all seven views have been found
   * non-null.
   */
  private ActivityQuicklistFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ViewPager2 pager, @NonNull TextView quicklistDescription, @NonNull MessageWriteSummaryLine summaryLine, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ImageView toolbarHeader) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.pager = pager;
    this.quicklistDescription = quicklistDescription;
    this.summaryLine = summaryLine;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarHeader = toolbarHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuicklistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuicklistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attachment happens through addView,
    // so bind always sees the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_quicklist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuicklistFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run from top to bottom, so if both pager and tab_layout are missing, the error names
    // pager.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.quicklist_description;
      TextView quicklistDescription = ViewBindings.findChildViewById(rootView, id);
      if (quicklistDescription == null) {
        break missingId;
      }

      id = R.id.summary_line;
      MessageWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      ImageView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded. The root cast throws ClassCastException if
      // bind got a view that is not a CoordinatorLayout.
      return new ActivityQuicklistFragmentBinding((CoordinatorLayout) rootView, collapsingToolbar, pager, quicklistDescription, summaryLine, tabLayout, toolbar, toolbarHeader);
    }
    // Turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
