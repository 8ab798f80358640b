/*
 * Wraps one term's row so callers can read and set its check box and text. inflate makes the row,
 * optionally adds it to parent and hands it to bind. bind finds the check box first and then the
 * description.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binding for one of a community's additional terms: its check box and text.
 */
public final class AdditionalTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView description;

  /**
   * Reached only from bind, after both children are found.
   */
  private AdditionalTermsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull TextView description) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflater returns the row rather than parent and the row
    // is what gets bound; parent only supplies layout params.
    View root = inflater.inflate(R.layout.additional_terms, parent, false);
    if (attachToParent) {
      // The row is added to parent after inflating when asked; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check box is looked up first, so when both views are missing, its id is the one
      // reported.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new AdditionalTermsBinding((LinearLayout) rootView, checkbox, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
