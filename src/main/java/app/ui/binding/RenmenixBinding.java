/*
 * bind resolves the appbar child into a ToolbarBinding before it looks up the list. A missing view
 * inside the toolbar layout therefore throws from ToolbarBinding.bind, and the list is never
 * checked. Both results are kept as final fields beside the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the renmenix screen: a CoordinatorLayout root with a toolbar include and a list.
 */
public final class RenmenixBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final RecyclerView renmenixList;

  private RenmenixBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding appBar,
      @NonNull RecyclerView renmenixList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.renmenixList = renmenixList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenmenixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind applies ToolbarBinding's own required-view checks to the appbar root view.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.renmenix_recyler;
      RecyclerView renmenixList = ViewBindings.findChildViewById(rootView, id);
      if (renmenixList == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root; it runs only after both lookups have succeeded.
      return new RenmenixBinding((CoordinatorLayout) rootView, binding_appBar, renmenixList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
