/*
 * Background service that dismisses a notification when it handles an intent: a true alarm extra
 * picks id 2, and a false or missing one picks id 1.
 */
package com.ixretec.ixretec.notifications;

import android.content.Intent;

public class DeleteNotificationIntent extends HiltIntentService {

    /**
     * Set by NotificationIntentInjector.
     */
    NotificationHelper notificationHandler;
    public static String alarmKey ="alarm";

    public DeleteNotificationIntent() {
        super("NotificationDeleteIntent");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean isAlarm = intent.getBooleanExtra(alarmKey, false);
        notificationHandler.dismissNotification(isAlarm ? 2 : 1);
    }


}
