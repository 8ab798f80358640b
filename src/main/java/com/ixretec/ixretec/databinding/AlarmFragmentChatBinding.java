/*
 * Gives typed access to five required views of the alarm chat layout: the message list, an
 * on-my-way button, and the reply row with its text field and send button. Only bind is offered,
 * so the caller inflates the layout elsewhere and hands its LinearLayout root in.
 */
package com.ixretec.ixretec.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds alarm_fragment_chat: the messages of an alarm chat and the reply bar.
 */
public final class AlarmFragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final Button onMyWayBtn;

  /**
   * This is the reply row itself. editTextReply and replyAlarmBtn are looked up from the root, not
   * from this row, but both must exist.
   */
  @NonNull
  public final LinearLayout linearLayoutReply;

  @NonNull
  public final EditText editTextReply;

  @NonNull
  public final ImageButton replyAlarmBtn;

  private AlarmFragmentChatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView messageList, @NonNull Button onMyWayBtn, @NonNull LinearLayout linearLayoutReply, @NonNull EditText editTextReply, @NonNull ImageButton replyAlarmBtn) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.onMyWayBtn = onMyWayBtn;
    this.linearLayoutReply = linearLayoutReply;
    this.editTextReply = editTextReply;
    this.replyAlarmBtn = replyAlarmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentChatBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // The lookup order decides what is reported: if message_list and reply_alarm_btn are both
    // absent, the exception names message_list.
    missingId: {
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.on_my_way_btn;
      Button onMyWayBtn = ViewBindings.findChildViewById(rootView, id);
      if (onMyWayBtn == null) {
        break missingId;
      }

      id = R.id.linear_layout_reply;
      LinearLayout linearLayoutReply = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReply == null) {
        break missingId;
      }

      id = R.id.edit_text_reply;
      EditText editTextReply = ViewBindings.findChildViewById(rootView, id);
      if (editTextReply == null) {
        break missingId;
      }

      id = R.id.reply_alarm_btn;
      ImageButton replyAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyAlarmBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the given view is a LinearLayout.
      return new AlarmFragmentChatBinding((LinearLayout) rootView, messageList, onMyWayBtn, linearLayoutReply, editTextReply, replyAlarmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException carrying the resource name, not a null return, so
    // callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
