/*
 * Checks that a TextInputLayout root contains the editTextLocationEdit field before handing out a
 * binding. The root is exposed both through getRoot and as locationLayout. The edit text is
 * verified but not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Viewbinding class for the location edit layout.
 */
public final class LocationEditBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout locationLayout;

  private LocationEditBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout locationLayout, @NonNull TextInputEditText editTextLocationEdit) {
    this.rootView = rootView;
    // locationLayout refers to the same object as rootView, because bind passes the root for both.
    this.locationLayout = locationLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationEditBinding bind(@NonNull View rootView) {
    // This cast runs before the child lookup, so a root of the wrong type throws
    // ClassCastException even when the edit text is present.
    TextInputLayout locationLayout = (TextInputLayout) rootView;
    int id = R.id.editTextLocationEdit;
    TextInputEditText editTextLocationEdit = ViewBindings.findChildViewById(rootView, id);
    if (editTextLocationEdit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LocationEditBinding((TextInputLayout) rootView, locationLayout,
        editTextLocationEdit);
  }
}
