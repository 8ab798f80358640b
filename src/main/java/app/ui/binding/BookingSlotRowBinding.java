/*
 * Binds a booking slot row inflated from the booking_selection_row_slot layout, with a
 * ConstraintLayout root. inflate creates the row and passes it to bind. bind pulls out the amount,
 * reason and name texts plus a state image. Callers then read those fields directly, with no
 * further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chainelsbv.ixretec.diskuss.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookingSlotRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView slotName;

  @NonNull
  public final ImageView slotState;

  /**
   * Private; every argument reaching it has already been checked as non-null by bind.
   */
  private BookingSlotRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView reasonText, @NonNull TextView slotName,
      @NonNull ImageView slotState) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.reasonText = reasonText;
    this.slotName = slotName;
    this.slotState = slotState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSlotRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters during inflation; the row is added to parent
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.booking_selection_row_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order (amount, reason, name, state) decides which id is reported when several are
   * absent; only the first missing one is named.
   */
  @NonNull
  public static BookingSlotRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.slot_name;
      TextView slotName = ViewBindings.findChildViewById(rootView, id);
      if (slotName == null) {
        break missingId;
      }

      id = R.id.slot_state;
      ImageView slotState = ViewBindings.findChildViewById(rootView, id);
      if (slotState == null) {
        break missingId;
      }

      return new BookingSlotRowBinding((ConstraintLayout) rootView, amountLabel, reasonText,
          slotName, slotState);
    }
    // The id left over from the failed lookup is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
