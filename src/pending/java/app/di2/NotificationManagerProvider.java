package app.di2;

import android.app.Application;
import android.app.NotificationManager;

public final class NotificationManagerProvider implements te.a_2 {
  /**
   * Returns the NotificationManager that ServiceModule obtains for the given application, passed
   * through se.b_2.d.
   */
  public static NotificationManager provideNotificationManager(Application context) {
    return se.b_2.d(ServiceModule.INSTANCE.provideNotificationManager(context));
  }
}
