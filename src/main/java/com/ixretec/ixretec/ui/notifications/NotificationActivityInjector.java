/*
 * Called once by HiltNotificationBaseActivity to fill the given NotificationActivity's fields.
 */
package com.ixretec.ixretec.ui.notifications;

public interface NotificationActivityInjector {
  void injectNotificationActivity(NotificationActivity notificationActivity);
}
