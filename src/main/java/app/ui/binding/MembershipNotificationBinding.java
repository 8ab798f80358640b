/*
 * Binds the membership_notification_view layout, a ConstraintLayout showing a company image,
 * content and time texts, and a view button. inflate creates it and passes it to bind. bind
 * collects those children and fails with the resource name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chainelsbv.ixretec.diskuss.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MembershipNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView companyImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Button viewButton;

  /**
   * constraintLayout is the root itself and has no field of its own; the same view stays reachable
   * through getRoot.
   */
  private MembershipNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView companyImage, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView contentText, @NonNull TextView timeText, @NonNull Button viewButton) {
    this.rootView = rootView;
    this.companyImage = companyImage;
    this.contentText = contentText;
    this.timeText = timeText;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to obtain layout parameters, but attaches only when attachToParent
    // asks for it.
    View root = inflater.inflate(R.layout.membership_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembershipNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewCompany;
      ImageView companyImage = ViewBindings.findChildViewById(rootView, id);
      if (companyImage == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, between the image and text checks. A root that
      // is not a ConstraintLayout throws ClassCastException here, after the image check has
      // already passed.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.textViewContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.view_button;
      Button viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      return new MembershipNotificationBinding((ConstraintLayout) rootView, companyImage,
          constraintLayout, contentText, timeText, viewButton);
    }
    // For example, with the image and content present but textViewTime missing, id is
    // R.id.textViewTime, and the message ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
