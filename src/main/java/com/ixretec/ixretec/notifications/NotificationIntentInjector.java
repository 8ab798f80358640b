/*
 * Sets DeleteNotificationIntent's notification helper field directly, for use by the injection
 * component.
 */
package com.ixretec.ixretec.notifications;

public final class NotificationIntentInjector {
    public static void injectNotificationHandler(DeleteNotificationIntent intent, NotificationHelper notificationHandler) {
        intent.notificationHandler = notificationHandler;
    }
}
