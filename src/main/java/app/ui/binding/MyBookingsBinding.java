/*
 * Binds the bookings screen, rooted in a LinearLayout: an upcoming-bookings list with its group
 * and indicator, and a history list with an empty-state include and a see-all button, under a
 * swipe-refresh container. inflate creates the layout and passes its root to bind. bind checks
 * eleven child ids in order, builds a nested binding for the empty-state include, and throws a
 * NullPointerException naming the first absent id. Only six children are kept as fields; the
 * headers, barrier, indicator and history group must exist but are dropped after bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chainelsbv.ixretec.diskuss.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.relex.circleindicator.CircleIndicator2;

public final class MyBookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built for the included empty-state layout, not the included View
   * itself.
   */
  @NonNull
  public final EmptyStateBinding emptyHistory;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final Button seeAllHistoryButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Group upcomingBookingsGroup;

  @NonNull
  public final RecyclerView upcomingBookingsRecycler;

  /**
   * The parameter seeAllHistoryBtn is stored under the field name seeAllHistoryButton.
   */
  private MyBookingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allBookingsHeader, @NonNull Barrier cardBarrier,
      @NonNull EmptyStateBinding emptyHistory, @NonNull RecyclerView historyRecycler,
      @NonNull CircleIndicator2 openCardsIndicator, @NonNull Button seeAllHistoryBtn,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Group turnoverHistoryGroup,
      @NonNull Group upcomingBookingsGroup, @NonNull RecyclerView upcomingBookingsRecycler,
      @NonNull TextView upcomingHeader) {
    this.rootView = rootView;
    this.emptyHistory = emptyHistory;
    this.historyRecycler = historyRecycler;
    this.seeAllHistoryButton = seeAllHistoryBtn;
    this.swipeRefresh = swipeRefresh;
    this.upcomingBookingsGroup = upcomingBookingsGroup;
    this.upcomingBookingsRecycler = upcomingBookingsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; parent only shapes its layout parameters, and
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.booking_fragment_my_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBookingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_bookings_header;
      TextView allBookingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (allBookingsHeader == null) {
        break missingId;
      }

      id = R.id.card_barrier;
      Barrier cardBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cardBarrier == null) {
        break missingId;
      }

      id = R.id.empty_history;
      // The include is fetched as a plain View and then handed to EmptyStateBinding.bind, so its
      // own children are resolved before history_recycler and the later ids are checked.
      View emptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }
      EmptyStateBinding binding_emptyHistory = EmptyStateBinding.bind(emptyHistory);

      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.open_cards_indicator;
      CircleIndicator2 openCardsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openCardsIndicator == null) {
        break missingId;
      }

      id = R.id.see_all_history_btn;
      Button seeAllHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeAllHistoryBtn == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.turnover_history_group;
      Group turnoverHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (turnoverHistoryGroup == null) {
        break missingId;
      }

      id = R.id.upcoming_bookings_group;
      Group upcomingBookingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (upcomingBookingsGroup == null) {
        break missingId;
      }

      id = R.id.upcoming_bookings_recycler;
      RecyclerView upcomingBookingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (upcomingBookingsRecycler == null) {
        break missingId;
      }

      id = R.id.upcoming_header;
      TextView upcomingHeader = ViewBindings.findChildViewById(rootView, id);
      if (upcomingHeader == null) {
        break missingId;
      }

      // The arguments follow the constructor's order: the root, then the eleven checked views,
      // with the empty state passed as its binding.
      return new MyBookingsBinding((LinearLayout) rootView, allBookingsHeader, cardBarrier,
          binding_emptyHistory, historyRecycler, openCardsIndicator, seeAllHistoryBtn,
          swipeRefresh, turnoverHistoryGroup, upcomingBookingsGroup, upcomingBookingsRecycler,
          upcomingHeader);
    }
    // Example: if only upcoming_header is missing, every earlier check passes and the last one
    // breaks with id = R.id.upcoming_header, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
