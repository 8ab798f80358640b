/*
 * Inflates or wraps the price field layout and exposes its icon and its price, rate and duration
 * texts as typed fields. The booking confirmation binding also calls bind on an included copy of
 * this layout, so the ids checked here must exist wherever the layout is embedded. The four
 * children are resolved in field order, and the first one absent stops binding.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds booking_price_field: the calculated price of a booking with its rate and duration.
 */
public final class BookingPriceFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fieldIcon;

  @NonNull
  public final TextView fieldPrice;

  @NonNull
  public final TextView fieldRate;

  @NonNull
  public final TextView fieldDuration;

  private BookingPriceFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView fieldIcon, @NonNull TextView fieldPrice, @NonNull TextView fieldRate, @NonNull TextView fieldDuration) {
    this.rootView = rootView;
    this.fieldIcon = fieldIcon;
    this.fieldPrice = fieldPrice;
    this.fieldRate = fieldRate;
    this.fieldDuration = fieldDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingPriceFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingPriceFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and the optional attach follows as a separate
    // addView.
    View root = inflater.inflate(R.layout.booking_price_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingPriceFieldBinding bind(@NonNull View rootView) {
    int id;
    // When bound from the confirmation layout, a missing child here makes that outer bind fail
    // too, with this inner id in the message. For example, an absent field_duration is reported as
    // field_duration, not as pricing_field.
    missingId: {
      id = R.id.field_icon;
      ImageView fieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldIcon == null) {
        break missingId;
      }

      id = R.id.field_price;
      TextView fieldPrice = ViewBindings.findChildViewById(rootView, id);
      if (fieldPrice == null) {
        break missingId;
      }

      id = R.id.field_rate;
      TextView fieldRate = ViewBindings.findChildViewById(rootView, id);
      if (fieldRate == null) {
        break missingId;
      }

      id = R.id.field_duration;
      TextView fieldDuration = ViewBindings.findChildViewById(rootView, id);
      if (fieldDuration == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a LinearLayout.
      return new BookingPriceFieldBinding((LinearLayout) rootView, fieldIcon, fieldPrice, fieldRate, fieldDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
