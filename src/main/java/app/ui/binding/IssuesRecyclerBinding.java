/*
 * Binds the issues list layout, rooted in a LinearLayout, to a chip group of active filters, a
 * recycler and a swipe-refresh container. inflate builds the layout and hands its root to bind.
 * bind requires all three child ids and stores each found view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IssuesRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup activeFilters;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private IssuesRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup activeFilters, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.activeFilters = activeFilters;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuesRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards means bind always
    // receives the inflated root itself; parent, when given, still supplies layout parameters
    // during inflation.
    View root = inflater.inflate(R.layout.issues_recycler_layout, parent, false);
    // Although parent is marked Nullable, it must be non-null when attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssuesRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_filters;
      ChipGroup activeFilters = ViewBindings.findChildViewById(rootView, id);
      if (activeFilters == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new IssuesRecyclerBinding((LinearLayout) rootView, activeFilters, recyclerView,
          swipeRefresh);
    }
    // The message names the first absent id in check order; for example, it names
    // swipe_refresh_layout when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
