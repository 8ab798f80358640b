/*
 * Binds an alarm test layout with a LinearLayout root, exposing an alarm button view, a cancel
 * hint text and a test switch. bind looks up the three children in order and returns the binding
 * only when all of them are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixretec.ixretec.view.alarm.AlarmButtonView;
import com.chainelsbv.ixretec.diskuss.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButtonView alarmButtonView;

  @NonNull
  public final TextView cancelHintText;

  @NonNull
  public final Switch testSwitch;

  private AlarmTestBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmButtonView alarmButtonView, @NonNull TextView cancelHintText,
      @NonNull Switch testSwitch) {
    this.rootView = rootView;
    this.alarmButtonView = alarmButtonView;
    this.cancelHintText = cancelHintText;
    this.testSwitch = testSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmTestBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. That skips the constructor and falls through to
    // the error below, with id set to the view that was absent.
    missingId: {
      id = R.id.alarm_button_view;
      AlarmButtonView alarmButtonView = ViewBindings.findChildViewById(rootView, id);
      if (alarmButtonView == null) {
        break missingId;
      }

      id = R.id.cancelHint;
      TextView cancelHintText = ViewBindings.findChildViewById(rootView, id);
      if (cancelHintText == null) {
        break missingId;
      }

      id = R.id.testSwitch;
      Switch testSwitch = ViewBindings.findChildViewById(rootView, id);
      if (testSwitch == null) {
        break missingId;
      }

      // The cast assumes the top element is a LinearLayout; any other type throws
      // ClassCastException, and only after all three lookups have passed.
      return new AlarmTestBinding((LinearLayout) rootView, alarmButtonView, cancelHintText,
          testSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
