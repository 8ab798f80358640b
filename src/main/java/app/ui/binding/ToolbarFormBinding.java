/*
 * Binds a layout whose AppBarLayout root holds a Toolbar under the id toolbar_form; bind casts the
 * root, checks that one id and builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarFormBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarFormBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull View rootView) {
    // A missing view is reported by the id of the last lookup.
    int id;
    missingId: {
      // Cast first, so a wrong root type fails with ClassCastException before the toolbar lookup.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // The id is toolbar_form, not toolbar, so a layout that only has a toolbar id fails here
      // with toolbar_form named.
      id = R.id.toolbar_form;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarFormBinding((AppBarLayout) rootView, appBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
