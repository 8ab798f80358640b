/*
 * Checks that an AppBarLayout root holds a MaterialToolbar with the ID toolbar, then returns a
 * binding that exposes the root under two names along with the toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Viewbinding class for the toolbar layout.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  private ToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    // appbar and rootView hold the same object, because bind passes the cast root for both.
    this.appbar = appbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of another type throws ClassCastException before
    // any check for a missing toolbar.
    AppBarLayout appbar = (AppBarLayout) rootView;
    int id = R.id.toolbar;
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    // A missing toolbar stops binding here, and the message carries its full resource name.
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarBinding((AppBarLayout) rootView, appbar, toolbar);
  }
}
