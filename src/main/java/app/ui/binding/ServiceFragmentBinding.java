/*
 * Binds a service screen, rooted in a CoordinatorLayout, made of a collapsing app bar with toolbar
 * and header image above a swipe-refresh list. inflate creates the layout and calls bind. bind
 * checks six child ids in order, takes the root itself as the service layout, and throws a
 * NullPointerException naming the first absent id. The app bar and service layout go to the
 * constructor, but only the toolbar parts, the list and the refresh container are kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ServiceFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout companyAppbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarHeader,
      @NonNull CoordinatorLayout serviceLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.toolbarHeader = toolbarHeader;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only when asked, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceFragmentBinding bind(@NonNull View rootView) {
    // id records which lookup is running so the shared error path can report it.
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

      // The root is cast directly instead of being looked up, so id stays at
      // company_toolbar_header. A root that is not a CoordinatorLayout throws ClassCastException
      // before recycler_view and swipe_refresh_layout are checked.
      CoordinatorLayout serviceLayout = (CoordinatorLayout) rootView;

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

      // serviceLayout and the first argument are the same root object.
      return new ServiceFragmentBinding((CoordinatorLayout) rootView, companyAppbar,
          collapsingToolbar, toolbar, toolbarHeader, serviceLayout, recyclerView, swipeRefresh);
    }
    // Example: if recycler_view and swipe_refresh_layout are both absent, the break happens at
    // recycler_view, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
