/*
 * Holds the logo, time and message views of the chat create-message row. inflate() inflates
 * chat_message_create and hands the root to bind(), which looks up each child by id. bind() builds
 * the binding only when all three exist and casts the root to LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds chat_message_create: the message that raised the alarm.
 */
public final class CreateMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView message;

  private CreateMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogo, @NonNull TextView time, @NonNull TextView message) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.time = time;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added after inflating rather than by the inflater, so the binding always wraps
    // the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMessageBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // For example, a row with company_logo and time but no message breaks out at the third check,
    // and the exception names message.
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new CreateMessageBinding((LinearLayout) rootView, companyLogo, time, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
