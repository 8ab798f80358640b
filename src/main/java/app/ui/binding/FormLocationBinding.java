/*
 * Wraps form_location, whose only required child is the location text input. inflate builds the
 * view and hands it to bind, which either finds editTextLocation and returns the holder or throws,
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Viewbinding class for form_location.xml, the place of an event.
 */
public final class FormLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single required child; bind fails unless a view with this id exists under the root.
   */
  @NonNull
  public final TextInputLayout editTextLocation;

  private FormLocationBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout editTextLocation) {
    this.rootView = rootView;
    this.editTextLocation = editTextLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds it to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent requires a parent.
    View root = inflater.inflate(R.layout.form_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLocationBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // With only one lookup, the exception can only ever name editTextLocation.
      id = R.id.editTextLocation;
      TextInputLayout editTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextLocation == null) {
        break missingId;
      }

      // The given view must be a LinearLayout, or this cast throws a ClassCastException.
      return new FormLocationBinding((LinearLayout) rootView, editTextLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
