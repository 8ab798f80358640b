/*
 * Gives typed access to the views of the reply box layout. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child by id and stores it in a final
 * field. The constructor is private, so bind is the only way to get an instance, and an instance
 * always holds every view the layout must contain. If any of them is absent, binding stops with an
 * exception that names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Viewbinding class for fragment_reply_box.xml, the reply box under a message.
 */
public final class FragmentReplyBoxBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ProgressBar progressBarSendReply;

  @NonNull
  public final EditText replyEditText;

  @NonNull
  public final ImageButton replySubmitBtn;

  @NonNull
  public final LinearLayout replyWrapper;

  private FragmentReplyBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewProfile, @NonNull ProgressBar progressBarSendReply, @NonNull EditText replyEditText, @NonNull ImageButton replySubmitBtn, @NonNull LinearLayout replyWrapper) {
    this.rootView = rootView;
    this.imageViewProfile = imageViewProfile;
    this.progressBarSendReply = progressBarSendReply;
    this.replyEditText = replyEditText;
    this.replySubmitBtn = replySubmitBtn;
    this.replyWrapper = replyWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the view itself; the parent only
    // supplies layout params, and attaching happens by hand below. If attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reply_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplyBoxBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup jumps out of this labelled block to the error path. Lookups stop at the
    // first missing view, so if both the edit text and the submit button were absent, only
    // reply_edit_text would be reported.
    missingId: {
      id = R.id.image_view_profile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.progress_bar_send_reply;
      ProgressBar progressBarSendReply = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendReply == null) {
        break missingId;
      }

      id = R.id.reply_edit_text;
      EditText replyEditText = ViewBindings.findChildViewById(rootView, id);
      if (replyEditText == null) {
        break missingId;
      }

      id = R.id.reply_submit_btn;
      ImageButton replySubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (replySubmitBtn == null) {
        break missingId;
      }

      id = R.id.reply_wrapper;
      LinearLayout replyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (replyWrapper == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new FragmentReplyBoxBinding((LinearLayout) rootView, imageViewProfile, progressBarSendReply, replyEditText, replySubmitBtn, replyWrapper);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the message reads
    // as a view name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
