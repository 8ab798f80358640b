/*
 * Connects a company profile screen, rooted in a CoordinatorLayout, to its app bar, collapsing
 * toolbar, header image, tab strip, pager and summary views. bind checks eight child ids in order
 * and treats the root itself as the profile layout. It throws a NullPointerException naming the
 * first absent id. The private constructor then keeps seven children plus the root in final
 * fields, and callers read those fields directly with no further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompanyProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarHeader;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView quicklistDescription;

  @NonNull
  public final MessageWriteSummaryLine summaryLine;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * companyAppbar and profileLayout reach the constructor but are not stored; for them, only
   * bind's checks matter.
   */
  private CompanyProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout companyAppbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarHeader,
      @NonNull CoordinatorLayout profileLayout, @NonNull ViewPager2 pager,
      @NonNull TextView quicklistDescription, @NonNull MessageWriteSummaryLine summaryLine,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.toolbarHeader = toolbarHeader;
    this.pager = pager;
    this.quicklistDescription = quicklistDescription;
    this.summaryLine = summaryLine;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyProfileBinding bind(@NonNull View rootView) {
    // id tracks the id currently being looked up so the single error path after the block can name
    // it.
    int id;
    missingId: {
      id = R.id.company_appbar;
      AppBarLayout companyAppbar = ViewBindings.findChildViewById(rootView, id);
      if (companyAppbar == null) {
        break missingId;
      }

      id = R.id.company_collapse_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.company_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.company_toolbar_header;
      ImageView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      // The profile layout is the root cast directly, not a child lookup, so id is left unchanged.
      // Because this cast comes before pager and the later views are checked, a root of another
      // type fails with ClassCastException before any of them can be reported missing.
      CoordinatorLayout profileLayout = (CoordinatorLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.quicklistDescription;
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

      // profileLayout and the first argument are the same root object, cast twice.
      return new CompanyProfileBinding((CoordinatorLayout) rootView, companyAppbar,
          collapsingToolbar, toolbar, toolbarHeader, profileLayout, pager, quicklistDescription,
          summaryLine, tabLayout);
    }
    // Example: with company_toolbar absent, the third check breaks while id is
    // R.id.company_toolbar. The message is the fixed prefix followed by that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
