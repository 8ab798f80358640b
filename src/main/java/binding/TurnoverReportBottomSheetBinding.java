/*
 * Holds typed references to the fifteen views of the turnover report sheet: titles, status, the
 * fields list, the report table with its period, time, filled-in and scheme cells, and the
 * revision row with profile image, account and icon. inflate() inflates
 * turnover_report_bottom_sheet and passes the root to bind(). bind() looks up every child by id in
 * field order and builds the binding only when all fifteen exist. The root must be a
 * NestedScrollView, because bind() casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds turnover_report_bottom_sheet: one filled-in report with its field answers, question rows and revisions.
 */
public final class TurnoverReportBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView marqueeTitle;

  @NonNull
  public final LinearLayout canEditGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView fields;

  @NonNull
  public final TableLayout reportTable;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView filledIn;

  @NonNull
  public final TextView scheme;

  @NonNull
  public final TableRow revisionRow;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView revisionsIcon;

  private TurnoverReportBottomSheetBinding(@NonNull NestedScrollView rootView, @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView marqueeTitle, @NonNull LinearLayout canEditGroup, @NonNull TextView statusText, @NonNull RecyclerView fields, @NonNull TableLayout reportTable, @NonNull TextView periodText, @NonNull TextView timeText, @NonNull TextView filledIn, @NonNull TextView scheme, @NonNull TableRow revisionRow, @NonNull ImageView profileImage, @NonNull TextView account, @NonNull ImageView revisionsIcon) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.marqueeTitle = marqueeTitle;
    this.canEditGroup = canEditGroup;
    this.statusText = statusText;
    this.fields = fields;
    this.reportTable = reportTable;
    this.periodText = periodText;
    this.timeText = timeText;
    this.filledIn = filledIn;
    this.scheme = scheme;
    this.revisionRow = revisionRow;
    this.profileImage = profileImage;
    this.account = account;
    this.revisionsIcon = revisionsIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind() always gets the
    // NestedScrollView root and not the parent. A null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.turnover_report_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverReportBottomSheetBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the view that was absent. For
    // example, a sheet without revision_row stops at the twelfth check, and the exception names
    // revision_row while profile_image, account and revisions_icon are never looked up.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.marquee_title;
      TextView marqueeTitle = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTitle == null) {
        break missingId;
      }

      id = R.id.can_edit_group;
      LinearLayout canEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (canEditGroup == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.fields;
      // The RecyclerView is only located here. No adapter or layout manager is set on it in this
      // class.
      RecyclerView fields = ViewBindings.findChildViewById(rootView, id);
      if (fields == null) {
        break missingId;
      }

      id = R.id.report_table;
      TableLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.period_text;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.filled_in;
      TextView filledIn = ViewBindings.findChildViewById(rootView, id);
      if (filledIn == null) {
        break missingId;
      }

      id = R.id.scheme;
      TextView scheme = ViewBindings.findChildViewById(rootView, id);
      if (scheme == null) {
        break missingId;
      }

      id = R.id.revision_row;
      // The lookup searches every level below the root, so the row is found even when it is nested
      // inside report_table.
      TableRow revisionRow = ViewBindings.findChildViewById(rootView, id);
      if (revisionRow == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.revisions_icon;
      ImageView revisionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (revisionsIcon == null) {
        break missingId;
      }

      // Most arguments share the TextView type, so their order must match the constructor's
      // parameters. A swapped pair would compile and bind the wrong views. The cast throws
      // ClassCastException when the root is not a NestedScrollView.
      return new TurnoverReportBottomSheetBinding((NestedScrollView) rootView, subtitle, title, marqueeTitle, canEditGroup, statusText, fields, reportTable, periodText, timeText, filledIn, scheme, revisionRow, profileImage, account, revisionsIcon);
    }
    // getResourceName turns the stored id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
