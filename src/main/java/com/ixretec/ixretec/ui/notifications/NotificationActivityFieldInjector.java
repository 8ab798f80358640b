/*
 * Static setter that stores the injected NotificationHelper in NotificationActivity's
 * notificationHandler field, which therefore cannot be private.
 */
package com.ixretec.ixretec.ui.notifications;

import com.ixretec.ixretec.notifications.NotificationHelper;

public final class NotificationActivityFieldInjector {
  public static void setNotificationHandler(NotificationActivity activity, NotificationHelper notificationHandler) {
    activity.notificationHandler = notificationHandler;
  }
}
