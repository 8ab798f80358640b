/*
 * Called once by HiltNotificationRecyclerFragment to fill the given NotificationFragment's fields.
 */
package com.ixretec.ixretec.ui.notifications;

public interface NotificationFragmentInjector {
  void inject(NotificationFragment notificationFragment);
}
