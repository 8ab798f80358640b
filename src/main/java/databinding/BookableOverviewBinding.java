/*
 * Gives typed access to booking_fragment_bookable_overview: date and service buttons, a category
 * chip group, and a list inside a swipe-to-refresh container. The inflate overloads hand the new
 * tree to bind, which looks up these five views in the order they are declared and fails on the
 * first one missing. The finished binding keeps final references, so callers wire listeners and
 * adapters directly onto its fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds booking_fragment_bookable_overview: the date and category filters above the bookables list.
 */
public final class BookableOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dateButton;

  @NonNull
  public final Button serviceButton;

  @NonNull
  public final ChipGroup categoryChipGroup;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private BookableOverviewBinding(@NonNull LinearLayout rootView, @NonNull Button dateButton, @NonNull Button serviceButton, @NonNull ChipGroup categoryChipGroup, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dateButton = dateButton;
    this.serviceButton = serviceButton;
    this.categoryChipGroup = categoryChipGroup;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookableOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookableOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; adding the root is done by addView
    // just below.
    View root = inflater.inflate(R.layout.booking_fragment_bookable_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookableOverviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below leaves id on the missing view and goes straight to the error.
    missingId: {
      id = R.id.date_button;
      Button dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.service_button;
      Button serviceButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.category_chip_group;
      ChipGroup categoryChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryChipGroup == null) {
        break missingId;
      }

      // The refresh container and the list are looked up separately, so both must carry their own
      // ids under the root.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all five children are found.
      return new BookableOverviewBinding((LinearLayout) rootView, dateButton, serviceButton, categoryChipGroup, swipeRefreshLayout, recyclerView);
    }
    // For example, with every view present except recycler_view, id ends on recycler_view and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
