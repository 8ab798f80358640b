/*
 * Exposes the three child views of an inflated item_notification tree as final fields. Either
 * inflate overload inflates the layout and passes its root to bind, which checks the children one
 * by one in a fixed order. bind throws on the first one that is absent.
 */
package app.ui.binding;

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
 * Holds the views of item_notification: the company image, the text and the time line of one
 * notification.
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageViewCompany;

  @NonNull
  public final TextView subTitle;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView imageViewCompany, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.content = content;
    this.imageViewCompany = imageViewCompany;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and
    // attaching happens through addView when requested.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The assignment to id comes before each lookup, so a break leaves the id of the missing view
    // in place for the error message below.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageViewCompany;
      ImageView imageViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompany == null) {
        break missingId;
      }

      // The layout id is sub_title while the field is subTitle, so an error for this view names
      // sub_title.
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemNotificationBinding((LinearLayout) rootView, content, imageViewCompany,
          subTitle);
    }
    // Resolves the id to its full package:id/entry name. A layout without imageViewCompany, for
    // example, fails here with that entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
