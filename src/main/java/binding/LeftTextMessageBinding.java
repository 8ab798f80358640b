/*
 * Holds the five views of an incoming text message row: logo, company name, account name, message
 * and time. inflate() inflates chat_message_left and passes its root to bind(), which looks the
 * children up in that order. bind() builds the binding only when all of them are found; otherwise
 * the first absent one is named in the thrown exception. The root is cast to LinearLayout.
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
 * Binds chat_message_left: a text message of someone else.
 */
public final class LeftTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  private LeftTextMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull TextView accountName, @NonNull TextView message, @NonNull TextView time) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.accountName = accountName;
    this.message = message;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the binding wraps the layout
    // root. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.chat_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftTextMessageBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // For example, when company_name is absent, the second check breaks out with id at
    // company_name, and account_name, message and time are not looked up.
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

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

      // Four of the arguments are TextViews, so they must stay in the constructor's order. A swap
      // would still compile but bind the wrong views.
      return new LeftTextMessageBinding((LinearLayout) rootView, companyLogo, companyName, accountName, message, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
