/*
 * Binds a form section with a LinearLayout root holding three tag fields and four date and time
 * fields, each a TextInputLayout. Only bind is offered; it checks ten ids in a fixed order, each
 * tag layout followed by its inner edit field, then the date and time fields, and throws naming
 * the first absent id. The returned fields expose the seven TextInputLayout views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TagsDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextInputLayout under editTextTag1; editTextTag1Edit must also exist for bind to succeed.
   */
  @NonNull
  public final TextInputLayout editTextTag1;

  @NonNull
  public final TextInputLayout editTextTag2;

  @NonNull
  public final TextInputLayout editTextTag3;

  /**
   * Named like a text view but looked up as a TextInputLayout, as are the other three date and
   * time fields.
   */
  @NonNull
  public final TextInputLayout textViewDateFrom;

  @NonNull
  public final TextInputLayout textViewDateTill;

  @NonNull
  public final TextInputLayout textViewTimeFrom;

  @NonNull
  public final TextInputLayout textViewTimeTill;

  private TagsDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout editTextTag1, @NonNull TextInputEditText editTextTag1Edit,
      @NonNull TextInputLayout editTextTag2, @NonNull TextInputEditText editTextTag2Edit,
      @NonNull TextInputLayout editTextTag3, @NonNull TextInputEditText editTextTag3Edit,
      @NonNull TextInputLayout textViewDateFrom, @NonNull TextInputLayout textViewDateTill,
      @NonNull TextInputLayout textViewTimeFrom, @NonNull TextInputLayout textViewTimeTill) {
    this.rootView = rootView;
    this.editTextTag1 = editTextTag1;
    this.editTextTag2 = editTextTag2;
    this.editTextTag3 = editTextTag3;
    this.textViewDateFrom = textViewDateFrom;
    this.textViewDateTill = textViewDateTill;
    this.textViewTimeFrom = textViewTimeFrom;
    this.textViewTimeTill = textViewTimeTill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example of the order: a layout missing editTextTag2Edit and textViewTimeTill fails on
   * editTextTag2Edit, the fourth lookup, and the message names that id.
   */
  @NonNull
  public static TagsDateTimeBinding bind(@NonNull View rootView) {
    // A missing view is reported by the id of the last lookup.
    int id;
    missingId: {
      id = R.id.editTextTag1;
      TextInputLayout editTextTag1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag1 == null) {
        break missingId;
      }

      // Each Edit lookup follows its wrapper, so with both missing the wrapper id is reported.
      id = R.id.editTextTag1Edit;
      TextInputEditText editTextTag1Edit = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag1Edit == null) {
        break missingId;
      }

      id = R.id.editTextTag2;
      TextInputLayout editTextTag2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag2 == null) {
        break missingId;
      }

      id = R.id.editTextTag2Edit;
      TextInputEditText editTextTag2Edit = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag2Edit == null) {
        break missingId;
      }

      id = R.id.editTextTag3;
      TextInputLayout editTextTag3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag3 == null) {
        break missingId;
      }

      id = R.id.editTextTag3Edit;
      TextInputEditText editTextTag3Edit = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag3Edit == null) {
        break missingId;
      }

      // The date and time fields have no inner edit-field lookup; only their wrapper ids are
      // checked.
      id = R.id.textViewDateFrom;
      TextInputLayout textViewDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateFrom == null) {
        break missingId;
      }

      id = R.id.textViewDateTill;
      TextInputLayout textViewDateTill = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTill == null) {
        break missingId;
      }

      id = R.id.textViewTimeFrom;
      TextInputLayout textViewTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeFrom == null) {
        break missingId;
      }

      id = R.id.textViewTimeTill;
      TextInputLayout textViewTimeTill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeTill == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root and throws ClassCastException otherwise.
      return new TagsDateTimeBinding((LinearLayout) rootView, editTextTag1, editTextTag1Edit,
          editTextTag2, editTextTag2Edit, editTextTag3, editTextTag3Edit, textViewDateFrom,
          textViewDateTill, textViewTimeFrom, textViewTimeTill);
    }
    // The name has the package:id/entry form, for example ending in id/editTextTag2Edit in the
    // case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
