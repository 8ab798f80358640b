package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;
import android.app.NotificationManager;

public final class NotificationManagerProvider {
  /**
   * Returns the NotificationManager that AppModule obtains for the given application, passed
   * through Preconditions.checkNotNullFromProvides.
   */
  public static NotificationManager provideNotificationManager(Application context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationManager(context));
  }
}
