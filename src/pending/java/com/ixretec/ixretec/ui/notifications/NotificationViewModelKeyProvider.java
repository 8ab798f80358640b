package com.ixretec.ixretec.ui.notifications;

/**
 * Exposes the key derived from the notification view model's class name.
 */
public final class NotificationViewModelKeyProvider implements te.a_2 {
  public static String getViewModelKey() {
    return se.b_2.d(NotificationViewModelName.viewModelClassName());
  }
}
