/*
 * Called once by HiltNotificationBottomSheet, through injectSheet, to fill the given sheet's
 * fields.
 */
package com.ixretec.ixretec.ui.notifications;

public interface NotificationSheetInjector {
  void injectSheet(NotificationBottomSheet notificationBottomSheet);
}
