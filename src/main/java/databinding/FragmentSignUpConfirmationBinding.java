/*
 * Binds the pending sign-up screen. The inflate overloads inflate its layout and pass the root to
 * bind. bind checks seven required children in a set order: a LinearLayout, three text views, two
 * Material buttons and a progress bar. It constructs the binding only if all seven are found. The
 * root is a FrameLayout distinct from parentLayout, which is found beneath it. A missing child
 * ends binding with an exception naming the first absent id in that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the screen of a pending sign-up: the state of the e-mail confirmation and of the
 * request, and the buttons to send the mail again or cancel.
 */
public final class FragmentSignUpConfirmationBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; bind obtains it by casting, not by lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.parent_layout beneath the root, so it is a separate view from rootView even
   * though its name suggests a parent.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView emailStatus;

  @NonNull
  public final TextView requestStatus;

  @NonNull
  public final TextView extraText;

  /**
   * Typed as MaterialButton, so bind's lookup for resend_mail returns that type; a plain Button at
   * that id would fail with ClassCastException.
   */
  @NonNull
  public final MaterialButton resendMail;

  @NonNull
  public final MaterialButton cancelRequestButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentSignUpConfirmationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout parentLayout, @NonNull TextView emailStatus, @NonNull TextView requestStatus, @NonNull TextView extraText, @NonNull MaterialButton resendMail, @NonNull MaterialButton cancelRequestButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.emailStatus = emailStatus;
    this.requestStatus = requestStatus;
    this.extraText = extraText;
    this.resendMail = resendMail;
    this.cancelRequestButton = cancelRequestButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only shapes layout params, and addView adds
    // the root at the end of parent's children when attachToParent is true, throwing if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_sign_up_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: parent_layout, email_status, request_status, extra_text,
    // resend_mail, cancel_request_button, progress_bar. Only the first missing one is reported,
    // because the break skips every later lookup.
    missingId: {
      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.email_status;
      TextView emailStatus = ViewBindings.findChildViewById(rootView, id);
      if (emailStatus == null) {
        break missingId;
      }

      id = R.id.request_status;
      TextView requestStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestStatus == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.resend_mail;
      MaterialButton resendMail = ViewBindings.findChildViewById(rootView, id);
      if (resendMail == null) {
        break missingId;
      }

      id = R.id.cancel_request_button;
      MaterialButton cancelRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelRequestButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentSignUpConfirmationBinding((FrameLayout) rootView, parentLayout, emailStatus, requestStatus, extraText, resendMail, cancelRequestButton, progressBar);
    }
    // The id still holds the failing lookup, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
