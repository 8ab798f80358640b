/*
 * Gives typed access to the views of the booking_fragment_all_bookings layout. bind finds the
 * refresh container, the bookings list and the empty-state view in that order, and wraps the
 * empty-state view in its own EmptyStateBinding. The first missing view ends binding with a
 * NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds booking_fragment_all_bookings: all my bookings of a service, or the empty state.
 */
public final class BookingFragmentBookableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView bookingsRecycler;

  @NonNull
  public final EmptyStateBinding emptyHistory;

  private BookingFragmentBookableBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView bookingsRecycler, @NonNull EmptyStateBinding emptyHistory) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.bookingsRecycler = bookingsRecycler;
    this.emptyHistory = emptyHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFragmentBookableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingFragmentBookableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates booking_fragment_all_bookings whatever the class name suggests; a layout with the
    // same ids and a FrameLayout root is what bind expects.
    View root = inflater.inflate(R.layout.booking_fragment_all_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFragmentBookableBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup below breaks here with id left on the missing view.
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.bookings_recycler;
      RecyclerView bookingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookingsRecycler == null) {
        break missingId;
      }

      // The empty-state view is found as a plain View first, since only its nested binding knows
      // its inner structure.
      id = R.id.empty_history;
      View emptyHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistoryView == null) {
        break missingId;
      }
      EmptyStateBinding emptyHistory = EmptyStateBinding.bind(emptyHistoryView);

      // The list and the empty state are both always bound, so callers switch between them by
      // visibility rather than by null checks.
      return new BookingFragmentBookableBinding((FrameLayout) rootView, swipeRefreshLayout, bookingsRecycler, emptyHistory);
    }
    // Turns the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
