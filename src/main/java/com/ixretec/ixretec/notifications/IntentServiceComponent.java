/*
 * Declares a single member-injection method that takes a DeleteNotificationIntent to fill its
 * injected fields.
 */
package com.ixretec.ixretec.notifications;

/**
 * Injection entry point cast from the generated component in HiltIntentService.
 */
public interface IntentServiceComponent {
  void injectIntent(DeleteNotificationIntent deleteNotificationIntent);
}
