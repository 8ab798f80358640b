/*
 * Builds an explicit intent for AlarmActivity, with the held context naming the component and the
 * bundle from AlarmArgs.toBundle as its extras.
 */
package alarm;

import android.content.Context;
import android.content.Intent;

import com.ixretec.ixretec.ui.alarm.AlarmActivity;
import com.ixretec.ixretec.ui.alarm.AlarmArgs;

/** The intent that opens AlarmActivity with its arguments. */
public final class AlarmIntentBuilder {
  private final Context context;

  public AlarmIntentBuilder(Context context) {
    this.context = context;
  }

  public Intent create(AlarmArgs args) {
    return new Intent(context, AlarmActivity.class).putExtras(args.toBundle());
  }
}
