/*
 * Holds typed references to the views of the confirm-status dialog layout. inflate() inflates the
 * layout and passes its root to bind(), which looks up each required child by id. bind() builds
 * the binding only when all five children exist, and otherwise throws naming the first one
 * missing. The root must be a LinearLayout because bind() casts it. The binding keeps no state
 * beyond these view references.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds booking_dialog_confirm_status: the note for a new approval state of a booking.
 */
public final class ConfirmStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextInputLayout noteInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  private ConfirmStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView note, @NonNull TextInputLayout noteInput, @NonNull ProgressBar progressBar, @NonNull Button cancelButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.note = note;
    this.noteInput = noteInput;
    this.progressBar = progressBar;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout_ attributes are not applied until the
    // caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so bind() always receives the
    // layout's root and not the parent. parent must be non-null when attachToParent is true, or
    // addView has no receiver.
    View root = inflater.inflate(R.layout.booking_dialog_confirm_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmStatusBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a null lookup breaks out with id naming the
    // missing view. Only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.note;
      // findChildViewById searches the views below rootView but not rootView itself.
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_input;
      TextInputLayout noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when a layout variant has a different root type.
      return new ConfirmStatusBinding((LinearLayout) rootView, note, noteInput, progressBar, cancelButton, confirmButton);
    }
    // getResourceName gives the full package:type/name form. For example, a missing cancel button
    // is reported with a name ending in id/cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
