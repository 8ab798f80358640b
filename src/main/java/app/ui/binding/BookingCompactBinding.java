/*
 * Gives a caller the name, date, prefix number and approval state views of a compact booking row.
 * Both inflate overloads end in bind. bind finds the four texts in that order and throws for the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds booking_compact: a booking as a list row.
 */
public final class BookingCompactBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the bound row itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView prefixNumber;

  @NonNull
  public final TextView approvalState;

  private BookingCompactBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView date, @NonNull TextView prefixNumber, @NonNull TextView approvalState) {
    this.rootView = rootView;
    this.name = name;
    this.date = date;
    this.prefixNumber = prefixNumber;
    this.approvalState = approvalState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row as the inflated result, so bind receives the row and not
    // parent.
    View root = inflater.inflate(R.layout.booking_compact, parent, false);
    if (attachToParent) {
      // Adding the row by hand needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCompactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // For example, a layout with every view except prefix_number fails here, and the error names
      // prefix_number.
      id = R.id.prefix_number;
      TextView prefixNumber = ViewBindings.findChildViewById(rootView, id);
      if (prefixNumber == null) {
        break missingId;
      }

      id = R.id.approval_state;
      TextView approvalState = ViewBindings.findChildViewById(rootView, id);
      if (approvalState == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout for the cast.
      return new BookingCompactBinding((LinearLayout) rootView, name, date, prefixNumber, approvalState);
    }
    // id holds the last lookup tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
