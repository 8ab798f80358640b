/*
 * Gives the code that fills a booking card its seven views. inflate creates the card from its
 * layout, optionally attaches it, and calls bind. bind looks up cover, icon, name, category, date,
 * approval state and ongoing in that order, and it builds the binding only when all of them are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds booking_card: an upcoming booking as a card with the cover of its bookable.
 */
public final class BookingCardBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView approvalState;

  @NonNull
  public final TextView ongoing;

  /**
   * Only bind calls this, so no field is ever null.
   */
  private BookingCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView category, @NonNull TextView date, @NonNull TextView approvalState, @NonNull TextView ongoing) {
    this.rootView = rootView;
    this.cover = cover;
    this.icon = icon;
    this.name = name;
    this.category = category;
    this.date = date;
    this.approvalState = approvalState;
    this.ongoing = ongoing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the card comes back instead of parent and is the view that gets
    // bound; parent, if given, supplies layout params.
    View root = inflater.inflate(R.layout.booking_card, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first failure. If date and ongoing are both missing, id still holds
      // the date id when the block breaks.
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.approval_state;
      TextView approvalState = ViewBindings.findChildViewById(rootView, id);
      if (approvalState == null) {
        break missingId;
      }

      id = R.id.ongoing;
      TextView ongoing = ViewBindings.findChildViewById(rootView, id);
      if (ongoing == null) {
        break missingId;
      }

      // The root is cast, so it must be a ConstraintLayout or this throws ClassCastException.
      return new BookingCardBinding((ConstraintLayout) rootView, cover, icon, name, category, date, approvalState, ongoing);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
