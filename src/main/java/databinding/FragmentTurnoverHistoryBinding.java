/*
 * Binds the history layout, whose root is itself the swipe-refresh container around a recycler
 * list and an included empty-state layout. Only the three-argument inflate exists; it inflates and
 * defers to bind. bind does not look up the swipe-refresh view, since it is the root. It finds the
 * recycler and the included layout's root, then wraps the latter in an EmptyStateBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds fragment_turnover_history: the paged report history and its empty state.
 */
public final class FragmentTurnoverHistoryBinding implements ViewBinding {
  /**
   * Holds the same object as swipeRefreshLayout; bind passes the cast root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView fullHistoryRecycler;

  /**
   * A nested binding rather than a view; its own views are reached through it.
   */
  @NonNull
  public final EmptyStateBinding emptyHistory;

  private FragmentTurnoverHistoryBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView fullHistoryRecycler, @NonNull EmptyStateBinding emptyHistory) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.fullHistoryRecycler = fullHistoryRecycler;
    this.emptyHistory = emptyHistory;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurnoverHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_turnover_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurnoverHistoryBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // Only two ids are looked up here, full_history_recycler then empty_history; the root is never
    // searched for as a child.
    missingId: {
      id = R.id.full_history_recycler;
      RecyclerView fullHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fullHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.empty_history;
      View emptyHistory_root = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory_root == null) {
        break missingId;
      }
      // Runs only after the included root was found, so EmptyStateBinding.bind receives a non-null
      // view.
      EmptyStateBinding emptyHistory = EmptyStateBinding.bind(emptyHistory_root);

      // The same cast root fills both SwipeRefreshLayout parameters; a root of another type throws
      // ClassCastException here.
      return new FragmentTurnoverHistoryBinding((SwipeRefreshLayout) rootView, (SwipeRefreshLayout) rootView, fullHistoryRecycler, emptyHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
