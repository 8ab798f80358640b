/*
 * Inflates or wraps the booking creation screen and exposes a nested toolbar binding, a content
 * container and the multi-step form view. bind resolves the toolbar view first and binds it at
 * once through ToolbarBinding.bind. It then checks the container and the form, and builds the
 * object only when every lookup succeeds.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2;

/**
 * Binds booking_fragment_create_booking: the toolbar and the steps of the booking form.
 */
public final class BookingFragmentCreateBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the included toolbar layout, created in bind from the view with
   * id toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MultiStepFormLayoutV2 turnoverForm;

  private BookingFragmentCreateBookingBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull FrameLayout contentContainer, @NonNull MultiStepFormLayoutV2 turnoverForm) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.contentContainer = contentContainer;
    this.turnoverForm = turnoverForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFragmentCreateBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingFragmentCreateBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching, when asked for, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.booking_fragment_create_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFragmentCreateBookingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // The view is fetched as a plain View because the next line wraps it in ToolbarBinding
      // rather than storing it directly.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // This call runs before content_container and turnover_form are checked, so any failure
      // inside ToolbarBinding.bind surfaces first.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.turnover_form;
      MultiStepFormLayoutV2 turnoverForm = ViewBindings.findChildViewById(rootView, id);
      if (turnoverForm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the cast runs only after all three lookups succeed.
      return new BookingFragmentCreateBookingBinding((LinearLayout) rootView, toolbarLayout, contentContainer, turnoverForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
