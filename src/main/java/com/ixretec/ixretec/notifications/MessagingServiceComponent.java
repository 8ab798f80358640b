/*
 * Declares a single member-injection method that takes a GcmListenerService to fill its injected
 * fields.
 */
package com.ixretec.ixretec.notifications;

/**
 * Injection entry point cast from the generated component in HiltMessagingService.
 */
public interface MessagingServiceComponent {
  void injectService(GcmListenerService gcmListenerService);
}
