/*
 * Binds the delta sheet layout: a close button, two divider views, a LinearLayout container for
 * rows and a deadline text. inflate builds it detached and adds it only when asked, then bind
 * finds the five children in a fixed order and wraps them with the cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds turnover_delta_sheet: the changes of a saved report compared to the previous period.
 */
public final class TurnoverDeltaSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View line1;

  /**
   * Container for the per-field rows; the binding only keeps the reference and adds no children
   * itself.
   */
  @NonNull
  public final LinearLayout deltaRows;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView deadlineText;

  private TurnoverDeltaSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull View line1, @NonNull LinearLayout deltaRows, @NonNull View line2, @NonNull TextView deadlineText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.line1 = line1;
    this.deltaRows = deltaRows;
    this.line2 = line2;
    this.deadlineText = deadlineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverDeltaSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after a detached inflate, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.turnover_delta_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverDeltaSheetBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // Lookups run in this order: close_button, line1, delta_rows, line2, deadline_text. If line1
    // and line2 are both absent the exception names line1, since the first failure breaks out
    // before the rest are tried.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.delta_rows;
      LinearLayout deltaRows = ViewBindings.findChildViewById(rootView, id);
      if (deltaRows == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.deadline_text;
      TextView deadlineText = ViewBindings.findChildViewById(rootView, id);
      if (deadlineText == null) {
        break missingId;
      }

      // All five views were found; a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new TurnoverDeltaSheetBinding((LinearLayout) rootView, closeButton, line1, deltaRows, line2, deadlineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
