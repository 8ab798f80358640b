/*
 * Inflates or wraps the booking success layout and exposes its description, approval text and two
 * buttons as typed fields. Both inflate overloads end in bind, which finds the four children in
 * field order and only then casts the root and builds the object. The first child not found stops
 * binding with a NullPointerException naming its id.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds booking_success: the confirmation shown once a booking is made.
 */
public final class BookingSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView thankYouApproval;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button dismissButton;

  private BookingSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull TextView thankYouApproval, @NonNull Button actionButton, @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.thankYouApproval = thankYouApproval;
    this.actionButton = actionButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is for callers with no parent; the root is inflated detached and keeps default
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added by
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.booking_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSuccessBinding bind(@NonNull View rootView) {
    int id;
    // With description_text, thank_you_approval and action_button present but dismiss_button
    // absent, the three earlier lookups still run. The message then names dismiss_button, the last
    // id written.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.thank_you_approval;
      TextView thankYouApproval = ViewBindings.findChildViewById(rootView, id);
      if (thankYouApproval == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every child has
      // been found.
      return new BookingSuccessBinding((LinearLayout) rootView, descriptionText, thankYouApproval, actionButton, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
