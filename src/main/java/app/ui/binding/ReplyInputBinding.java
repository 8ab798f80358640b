/*
 * Gives typed access to a reply input row inside a LinearLayout root: a text field, a profile
 * image, a progress bar and a submit button. bind checks the children in a fixed order and throws
 * on the first absent one. On success the constructor keeps every found view except the inner
 * wrapper looked up by ID. The root itself is stored twice, as rootView and as
 * linearLayoutReplyWrapper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Viewbinding class for the reply input layout.
 */
public final class ReplyInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextReply;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout linearLayoutReplyWrapper;

  @NonNull
  public final ProgressBar progressBarSendReply;

  @NonNull
  public final ImageButton replySubmitBtn;

  private ReplyInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextReply,
      @NonNull ImageView imageViewProfile, @NonNull LinearLayout linearLayoutReplyWrapper,
      @NonNull LinearLayout linearLayoutReplyWrapper2, @NonNull ProgressBar progressBarSendReply,
      @NonNull ImageButton replySubmitBtn) {
    this.rootView = rootView;
    this.editTextReply = editTextReply;
    this.imageViewProfile = imageViewProfile;
    // This public wrapper field is the root, not the child whose ID is linearLayoutReplyWrapper.
    // That child arrives as linearLayoutReplyWrapper2 and is not kept.
    this.linearLayoutReplyWrapper = linearLayoutReplyWrapper;
    this.progressBarSendReply = progressBarSendReply;
    this.replySubmitBtn = replySubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.editTextReply;
      EditText editTextReply = ViewBindings.findChildViewById(rootView, id);
      if (editTextReply == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException only after editTextReply and imageViewProfile have
      // been found.
      LinearLayout linearLayoutReplyWrapper = (LinearLayout) rootView;

      // findChildViewById searches the root's children and their descendants, not the root itself.
      // This lookup therefore needs a separate inner view carrying this ID.
      id = R.id.linearLayoutReplyWrapper;
      LinearLayout linearLayoutReplyWrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReplyWrapper2 == null) {
        break missingId;
      }

      id = R.id.progressBarSendReply;
      ProgressBar progressBarSendReply = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendReply == null) {
        break missingId;
      }

      id = R.id.replySubmitBtn;
      ImageButton replySubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (replySubmitBtn == null) {
        break missingId;
      }

      return new ReplyInputBinding((LinearLayout) rootView, editTextReply, imageViewProfile,
          linearLayoutReplyWrapper, linearLayoutReplyWrapper2, progressBarSendReply,
          replySubmitBtn);
    }
    // If, say, progressBarSendReply is the first absent view, id holds R.id.progressBarSendReply
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
