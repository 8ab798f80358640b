/*
 * Holds the views of an outgoing text message row: the message and time text, plus the progress
 * bar and error icon that show the sending state. inflate() inflates chat_message_right and passes
 * its root to bind(), which looks up all four children by id. bind() throws with the first missing
 * one and casts the root to LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds chat_message_right: a text message of the user, with its sending state.
 */
public final class RightTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  @NonNull
  public final ProgressBar progressSending;

  @NonNull
  public final ImageView errorSending;

  private RightTextMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull TextView time, @NonNull ProgressBar progressSending, @NonNull ImageView errorSending) {
    this.rootView = rootView;
    this.message = message;
    this.time = time;
    this.progressSending = progressSending;
    this.errorSending = errorSending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added to the parent by hand, so bind() gets the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightTextMessageBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // The lookups run in field order. For example, a row without progress_sending breaks at the
    // third check, and error_sending is never looked up.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.progress_sending;
      ProgressBar progressSending = ViewBindings.findChildViewById(rootView, id);
      if (progressSending == null) {
        break missingId;
      }

      id = R.id.error_sending;
      ImageView errorSending = ViewBindings.findChildViewById(rootView, id);
      if (errorSending == null) {
        break missingId;
      }

      // message and time are both TextViews, so swapping them in this call would still compile but
      // bind the wrong views.
      return new RightTextMessageBinding((LinearLayout) rootView, message, time, progressSending, errorSending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
