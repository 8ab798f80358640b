/*
 * Looks up the card's six child views once, by id, and keeps them in final fields so callers never
 * search the tree again. A binding comes either from inflate, which inflates the layout and passes
 * its root to bind, or from bind alone on a card that is already inflated, as
 * FragmentBookingBinding does for its included card. bind returns a complete binding or throws, so
 * no field is ever null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds booking_bookable_card: the bookable of a booking as a card.
 */
public final class BookableCardBinding implements ViewBinding {
  /**
   * The card's own top view, returned by getRoot; bind casts the given view to ConstraintLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final TextView bookableInfo;

  @NonNull
  public final LinearLayout slotGroup;

  private BookableCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover, @NonNull ImageView categoryIcon, @NonNull TextView titleTxt, @NonNull TextView categoryTxt, @NonNull TextView bookableInfo, @NonNull LinearLayout slotGroup) {
    this.rootView = rootView;
    this.cover = cover;
    this.categoryIcon = categoryIcon;
    this.titleTxt = titleTxt;
    this.categoryTxt = categoryTxt;
    this.bookableInfo = bookableInfo;
    this.slotGroup = slotGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookableCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself rather than the parent, while a given
    // parent still supplies layout parameters; adding the view afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.booking_bookable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookableCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view not found.
    // Example: if title_txt is absent, cover and category_icon pass, the break happens with id
    // equal to R.id.title_txt, and the message below names that entry.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.category_txt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      id = R.id.bookable_info;
      TextView bookableInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookableInfo == null) {
        break missingId;
      }

      id = R.id.slot_group;
      LinearLayout slotGroup = ViewBindings.findChildViewById(rootView, id);
      if (slotGroup == null) {
        break missingId;
      }

      return new BookableCardBinding((ConstraintLayout) rootView, cover, categoryIcon, titleTxt, categoryTxt, bookableInfo, slotGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
