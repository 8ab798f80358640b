/*
 * Binds the dialog_targeting_summary layout: a ConstraintLayout root with two query result texts,
 * a section border, a show-recipients button and a MessageWriteSummaryLine. inflate creates the
 * tree and bind checks five ids in turn, then casts the root; the first missing id ends binding
 * with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.button.MaterialButton;

public final class TargetingSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * queryResultExcluding and queryResultIncluding are separate TextViews, looked up in that order.
   */
  @NonNull
  public final TextView queryResultExcluding;

  @NonNull
  public final TextView queryResultIncluding;

  /**
   * A MaterialButton, so a plain Button under show_recipients_button fails the cast in bind.
   */
  @NonNull
  public final MaterialButton showRecipientsButton;

  @NonNull
  public final MessageWriteSummaryLine summaryLine;

  private TargetingSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView queryResultExcluding, @NonNull TextView queryResultIncluding,
      @NonNull View sectionBorder, @NonNull MaterialButton showRecipientsButton,
      @NonNull MessageWriteSummaryLine summaryLine) {
    this.rootView = rootView;
    this.queryResultExcluding = queryResultExcluding;
    this.queryResultIncluding = queryResultIncluding;
    this.showRecipientsButton = showRecipientsButton;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_targeting_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking show_recipients_button passes the first three lookups and fails on
   * the fourth, naming show_recipients_button.
   */
  @NonNull
  public static TargetingSummaryBinding bind(@NonNull View rootView) {
    // A missing view is reported by the id of the last lookup.
    int id;
    missingId: {
      id = R.id.queryResultExcluding;
      TextView queryResultExcluding = ViewBindings.findChildViewById(rootView, id);
      if (queryResultExcluding == null) {
        break missingId;
      }

      id = R.id.queryResultIncluding;
      TextView queryResultIncluding = ViewBindings.findChildViewById(rootView, id);
      if (queryResultIncluding == null) {
        break missingId;
      }

      // Required and typed as plain View; bind fails naming section_border if the layout lacks it.
      id = R.id.section_border;
      View sectionBorder = ViewBindings.findChildViewById(rootView, id);
      if (sectionBorder == null) {
        break missingId;
      }

      id = R.id.show_recipients_button;
      MaterialButton showRecipientsButton = ViewBindings.findChildViewById(rootView, id);
      if (showRecipientsButton == null) {
        break missingId;
      }

      // Uses the same summary_line id and MessageWriteSummaryLine type as the recipients dialog
      // binding.
      id = R.id.summary_line;
      MessageWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed.
      return new TargetingSummaryBinding((ConstraintLayout) rootView, queryResultExcluding,
          queryResultIncluding, sectionBorder, showRecipientsButton, summaryLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
