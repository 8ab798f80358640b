/*
 * Wraps an already inflated alarm home layout and exposes its root and two child views as typed
 * fields. The only entry point is bind, so the caller must inflate the layout elsewhere and pass
 * its root in. bind finds both children first and builds the object only when both are present;
 * otherwise it throws.
 */
package com.ixretec.ixretec.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.view.alarm.AlarmButtonCountDownView;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds alarm_fragment_home: the alarm count-down button and the recipients button.
 */
public final class AlarmFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButtonCountDownView alarmButton;

  @NonNull
  public final Button recipientsButton;

  private AlarmFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AlarmButtonCountDownView alarmButton, @NonNull Button recipientsButton) {
    this.rootView = rootView;
    this.alarmButton = alarmButton;
    this.recipientsButton = recipientsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentHomeBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // Suppose alarm_button is found but recipients_button is not. Then id still holds
    // R.id.recipients_button when the block is left, so recipients_button is the name reported.
    missingId: {
      id = R.id.alarm_button;
      AlarmButtonCountDownView alarmButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      id = R.id.recipients_button;
      Button recipientsButton = ViewBindings.findChildViewById(rootView, id);
      if (recipientsButton == null) {
        break missingId;
      }

      return new AlarmFragmentHomeBinding((LinearLayout) rootView, alarmButton, recipientsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
