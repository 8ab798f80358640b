/*
 * Gives typed access to the bell image and counter text of the alarm_button layout, rooted at a
 * ConstraintLayout. inflate creates that layout and hands it to bind. bind checks the three
 * required children and returns the binding, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chainelsbv.ixretec.diskuss.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView counter;

  /**
   * The button background must exist for bind to succeed but is not stored in a field, so callers
   * cannot reach it through this binding.
   */
  private AlarmButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull View buttonBackground, @NonNull TextView counter) {
    this.rootView = rootView;
    this.image = image;
    this.counter = counter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout
    // parameters; adding it afterwards keeps attaching under the caller's control.
    View root = inflater.inflate(R.layout.alarm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.belImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.button_background;
      View buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      return new AlarmButtonBinding((ConstraintLayout) rootView, image, buttonBackground, counter);
    }
    // id still holds the failed lookup, so with image and background present but no counter, the
    // message names R.id.counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
