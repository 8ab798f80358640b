/*
 * Gives typed access to the four text input fields of the form_date layout: a from and to date and
 * a from and to time. inflate creates the view, optionally adds it to a parent, and hands it to
 * bind. bind resolves the four ids in the order date from, date to, time from, time to, and either
 * returns all of them or throws with the name of the first missing one.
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
 * Viewbinding class for form_date.xml, the start and end of an event.
 */
public final class FormDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout textViewDateFrom;

  @NonNull
  public final TextInputLayout textViewDateTo;

  @NonNull
  public final TextInputLayout textViewTimeFrom;

  @NonNull
  public final TextInputLayout textViewTimeTo;

  /**
   * Private; bind is the only caller and passes four non-null fields.
   */
  private FormDateBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout textViewDateFrom, @NonNull TextInputLayout textViewDateTo, @NonNull TextInputLayout textViewTimeFrom, @NonNull TextInputLayout textViewTimeTo) {
    this.rootView = rootView;
    this.textViewDateFrom = textViewDateFrom;
    this.textViewDateTo = textViewDateTo;
    this.textViewTimeFrom = textViewTimeFrom;
    this.textViewTimeTo = textViewTimeTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent, for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflation from attaching; the explicit addView below does it instead, so
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.form_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDateBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // For example, if only textViewTimeFrom is missing, the first two lookups succeed, id
      // becomes R.id.textViewTimeFrom, the null check breaks out and that name is reported;
      // textViewTimeTo is never looked up.
      id = R.id.textViewDateFrom;
      TextInputLayout textViewDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateFrom == null) {
        break missingId;
      }

      id = R.id.textViewDateTo;
      TextInputLayout textViewDateTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTo == null) {
        break missingId;
      }

      id = R.id.textViewTimeFrom;
      TextInputLayout textViewTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeFrom == null) {
        break missingId;
      }

      id = R.id.textViewTimeTo;
      TextInputLayout textViewTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeTo == null) {
        break missingId;
      }

      // Requires the top view of form_date to be a LinearLayout.
      return new FormDateBinding((LinearLayout) rootView, textViewDateFrom, textViewDateTo, textViewTimeFrom, textViewTimeTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
