/*
 * Exposes the seven child views of an inflated item_turnover_report tree, from the outer card to
 * the fieldCards container. inflate inflates the layout under an optional parent and passes the
 * root to bind. bind resolves each child in the order card, the two period names, schemeName,
 * periodOngoing, deadlineExpired, fieldCards. It builds the binding only if every one is found and
 * otherwise throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds item_turnover_report: one report of the history list, with a card per answered turnover field.
 */
public final class ItemTurnoverReportBinding implements ViewBinding {
  /**
   * Held as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView periodNameShort;

  @NonNull
  public final TextView periodNameMedium;

  @NonNull
  public final TextView schemeName;

  @NonNull
  public final TextView periodOngoing;

  @NonNull
  public final TextView deadlineExpired;

  /**
   * A LinearLayout reached by id, so callers can add or change its children directly.
   */
  @NonNull
  public final LinearLayout fieldCards;

  /**
   * Private; bind has already checked every argument for null before calling it.
   */
  private ItemTurnoverReportBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card, @NonNull TextView periodNameShort, @NonNull TextView periodNameMedium, @NonNull TextView schemeName, @NonNull TextView periodOngoing, @NonNull TextView deadlineExpired, @NonNull LinearLayout fieldCards) {
    this.rootView = rootView;
    this.card = card;
    this.periodNameShort = periodNameShort;
    this.periodNameMedium = periodNameMedium;
    this.schemeName = schemeName;
    this.periodOngoing = periodOngoing;
    this.deadlineExpired = deadlineExpired;
    this.fieldCards = fieldCards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate here requires a parent argument. A null parent with attachToParent false
   * yields a root without container layout params.
   */
  @NonNull
  public static ItemTurnoverReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, whatever attachToParent is. The inflater uses parent only for
    // layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.item_turnover_report, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTurnoverReportBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.period_name_short;
      TextView periodNameShort = ViewBindings.findChildViewById(rootView, id);
      if (periodNameShort == null) {
        break missingId;
      }

      id = R.id.period_name_medium;
      TextView periodNameMedium = ViewBindings.findChildViewById(rootView, id);
      if (periodNameMedium == null) {
        break missingId;
      }

      id = R.id.scheme_name;
      TextView schemeName = ViewBindings.findChildViewById(rootView, id);
      if (schemeName == null) {
        break missingId;
      }

      id = R.id.period_ongoing;
      TextView periodOngoing = ViewBindings.findChildViewById(rootView, id);
      if (periodOngoing == null) {
        break missingId;
      }

      id = R.id.deadline_expired;
      TextView deadlineExpired = ViewBindings.findChildViewById(rootView, id);
      if (deadlineExpired == null) {
        break missingId;
      }

      id = R.id.field_cards;
      LinearLayout fieldCards = ViewBindings.findChildViewById(rootView, id);
      if (fieldCards == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even though all children
      // matched.
      return new ItemTurnoverReportBinding((FrameLayout) rootView, card, periodNameShort, periodNameMedium, schemeName, periodOngoing, deadlineExpired, fieldCards);
    }
    // Gives the full package:id/entry name of the id left by the failed lookup. If both
    // period_ongoing and field_cards are missing, period_ongoing is reported, because it is looked
    // up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
