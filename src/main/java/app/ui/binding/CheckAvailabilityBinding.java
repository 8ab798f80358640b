/*
 * Wraps the check_availability layout so callers get the date and time input fields and the now
 * and confirm buttons as typed, non-null fields. inflate builds the view and passes it to bind.
 * bind finds the four children by id in order and either returns the holder or throws, naming the
 * first id it could not find.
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
 * Binds check_availability: the date and time to book from.
 */
public final class CheckAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout date;

  @NonNull
  public final TextInputLayout time;

  @NonNull
  public final Button now;

  @NonNull
  public final Button confirm;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private CheckAvailabilityBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout date, @NonNull TextInputLayout time, @NonNull Button now, @NonNull Button confirm) {
    this.rootView = rootView;
    this.date = date;
    this.time = time;
    this.now = now;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root is
    // detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching is done with addView, so bind receives the same
    // root either way, and attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.check_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckAvailabilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if date and time are found but now is not, the break happens while id is
      // R.id.now, and that resource name is reported.
      id = R.id.date;
      TextInputLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      TextInputLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.now;
      Button now = ViewBindings.findChildViewById(rootView, id);
      if (now == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new CheckAvailabilityBinding((LinearLayout) rootView, date, time, now, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
