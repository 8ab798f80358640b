/*
 * Exposes a message form's content and title fields as TextInputLayouts. inflate creates the form,
 * optionally attaches it to parent, and passes it to bind, which finds editTextMessagContent
 * before editTextMessagTitle.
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
 * Viewbinding class for basic_form.xml, the title and text fields of a message.
 */
public final class BasicFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout editTextMessagContent;

  @NonNull
  public final TextInputLayout editTextMessagTitle;

  private BasicFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout editTextMessagContent, @NonNull TextInputLayout editTextMessagTitle) {
    this.rootView = rootView;
    this.editTextMessagContent = editTextMessagContent;
    this.editTextMessagTitle = editTextMessagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the form itself, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.basic_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicFormBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Content is looked up before title, so a layout missing both reports the content id.
      id = R.id.editTextMessagContent;
      TextInputLayout editTextMessagContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagContent == null) {
        break missingId;
      }

      id = R.id.editTextMessagTitle;
      TextInputLayout editTextMessagTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagTitle == null) {
        break missingId;
      }

      // Reached only when both fields were found; the root must be a LinearLayout for the cast.
      return new BasicFormBinding((LinearLayout) rootView, editTextMessagContent, editTextMessagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
