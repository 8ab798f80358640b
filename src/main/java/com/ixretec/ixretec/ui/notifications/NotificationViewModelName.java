/*
 * Returns the view model's class name as a string literal, so renaming or moving the class
 * requires updating this text by hand.
 */
package com.ixretec.ixretec.ui.notifications;

public final class NotificationViewModelName {
  /**
   * The fully qualified class name of the notifications view model.
   */
  public static String viewModelClassName() {
    return "com.ixretec.ixretec.ui.notifications.NotificationsViewModel";
  }
}
