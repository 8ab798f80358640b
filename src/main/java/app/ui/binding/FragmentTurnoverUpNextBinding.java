/*
 * Binds fragment_turnover_up_next, whose top view is a SwipeRefreshLayout wrapping a RecyclerView
 * and an included empty-state section. inflate builds the view and hands it to bind. bind finds
 * the recycler, then finds the included root and binds it through EmptyStateBinding, and throws
 * naming the first missing id. The root is stored twice, as rootView and swipeRefreshLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds fragment_turnover_up_next: the list of open reports and its empty state.
 */
public final class FragmentTurnoverUpNextBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView, taken from the cast root rather than looked up by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView openCardsRecycler;

  /**
   * Nested binding made by EmptyStateBinding.bind from the view with id empty_history.
   */
  @NonNull
  public final EmptyStateBinding emptyHistory;

  private FragmentTurnoverUpNextBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView openCardsRecycler, @NonNull EmptyStateBinding emptyHistory) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.openCardsRecycler = openCardsRecycler;
    this.emptyHistory = emptyHistory;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurnoverUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_turnover_up_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurnoverUpNextBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      // Only two ids are checked; the swipe layout is the root itself and needs no lookup.
      id = R.id.open_cards_recycler;
      RecyclerView openCardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (openCardsRecycler == null) {
        break missingId;
      }

      id = R.id.empty_history;
      View emptyHistory_root = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory_root == null) {
        break missingId;
      }
      // Anything thrown by EmptyStateBinding.bind propagates from here.
      EmptyStateBinding emptyHistory = EmptyStateBinding.bind(emptyHistory_root);

      // Both root fields get the same cast view; a root that is not a SwipeRefreshLayout fails
      // with a ClassCastException.
      return new FragmentTurnoverUpNextBinding((SwipeRefreshLayout) rootView, (SwipeRefreshLayout) rootView, openCardsRecycler, emptyHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
