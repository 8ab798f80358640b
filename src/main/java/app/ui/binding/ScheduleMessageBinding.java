/*
 * Exposes the two buttons and the date and time input layouts of an inflated schedule_message
 * tree. The inflate overloads inflate the layout and pass its root to bind, which resolves the
 * four children in a fixed order. Only after all four are found does bind create the binding
 * through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Viewbinding class for schedule_message.xml, the date and time a message is scheduled for.
 */
public final class ScheduleMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  /**
   * A TextInputLayout wrapper, so the typed value is reached through its edit text, not this field
   * directly; the same holds for time.
   */
  @NonNull
  public final TextInputLayout date;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextInputLayout time;

  /**
   * Private, so instances come only from bind.
   */
  private ScheduleMessageBinding(@NonNull LinearLayout rootView, @NonNull Button cancel, @NonNull TextInputLayout date, @NonNull Button submit, @NonNull TextInputLayout time) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.date = date;
    this.submit = submit;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes only layout params; any attaching is done by
    // the addView below.
    View root = inflater.inflate(R.layout.schedule_message, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.date;
      TextInputLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.time;
      TextInputLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ScheduleMessageBinding((LinearLayout) rootView, cancel, date, submit, time);
    }
    // Gives the package:id/entry form of the missing id. A layout without date or submit is
    // reported for date, because date is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
