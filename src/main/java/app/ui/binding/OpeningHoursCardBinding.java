/*
 * Gives typed access to an opening-hours card: header, comment and open-label texts plus two
 * tables for regular and special hours. inflate builds the card from card_opening_hours and feeds
 * it to bind. bind can also be called on a view inflated elsewhere. Either way bind verifies every
 * child and throws on the first missing one, so a returned binding always holds all five views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Viewbinding class for card_opening_hours.xml.
 */
public final class OpeningHoursCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardHoursSpecialHeader;

  @NonNull
  public final TextView hoursComment;

  @NonNull
  public final TableLayout hoursTable;

  @NonNull
  public final TextView openLabel;

  @NonNull
  public final TableLayout specialHoursTable;

  private OpeningHoursCardBinding(@NonNull CardView rootView,
      @NonNull TextView cardHoursSpecialHeader, @NonNull TextView hoursComment,
      @NonNull TableLayout hoursTable, @NonNull TextView openLabel,
      @NonNull TableLayout specialHoursTable) {
    this.rootView = rootView;
    this.cardHoursSpecialHeader = cardHoursSpecialHeader;
    this.hoursComment = hoursComment;
    this.hoursTable = hoursTable;
    this.openLabel = openLabel;
    this.specialHoursTable = specialHoursTable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningHoursCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachment is requested, so the root can be
    // returned and added explicitly below. Passing the parent still lets the inflater build layout
    // params for it.
    View root = inflater.inflate(R.layout.card_opening_hours, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the view is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static OpeningHoursCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // If hours_table is absent, id holds R.id.hours_table when the break skips the return, and the
    // throw below reports that name.
    missingId: {
      id = R.id.card_hours_special_header;
      TextView cardHoursSpecialHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHoursSpecialHeader == null) {
        break missingId;
      }

      id = R.id.hours_comment;
      TextView hoursComment = ViewBindings.findChildViewById(rootView, id);
      if (hoursComment == null) {
        break missingId;
      }

      id = R.id.hours_table;
      TableLayout hoursTable = ViewBindings.findChildViewById(rootView, id);
      if (hoursTable == null) {
        break missingId;
      }

      id = R.id.open_label;
      TextView openLabel = ViewBindings.findChildViewById(rootView, id);
      if (openLabel == null) {
        break missingId;
      }

      id = R.id.special_hours_table;
      TableLayout specialHoursTable = ViewBindings.findChildViewById(rootView, id);
      if (specialHoursTable == null) {
        break missingId;
      }

      // The cast to CardView happens only after all five lookups succeed.
      return new OpeningHoursCardBinding((CardView) rootView, cardHoursSpecialHeader, hoursComment,
          hoursTable, openLabel, specialHoursTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
