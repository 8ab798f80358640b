/*
 * Routes notification taps and dismissals. A bundle with a chat id opens that chat through the
 * repository. Otherwise a notification id from a bundle or intent is cancelled, and ids 1 and 2
 * also report the dismissal to the repository.
 */
package com.ixretec.ixretec.notifications;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import repositories.NotificationRepository2;

public class NotificationHelper {


    private NotificationRepository2 chatNavigator;
    private NotificationManager notificationManager;

    public NotificationHelper(NotificationRepository2 chatNavigator, NotificationManager notificationManager) {
        this.chatNavigator = chatNavigator;
        this.notificationManager = notificationManager;
    }



    public void handleNotificationBundle(Bundle parameters) {
        if(parameters == null) {
            return;
        }
        // A chat id wins over any notification id in the same bundle.
        if(parameters.getString("chatId") != null) {
            var chatId = parameters.getString("chatId");
            this.chatNavigator.navigateToChat(chatId);
        } else {
            // -1 marks a missing id, so an absent key does nothing.
            var id = parameters.getInt("notificationId", -1);
            if(id != -1) {
                this.dismissNotification(id);
            }
        }
    }

    public void handleIntent(Intent intent) {
        int id = intent.getIntExtra("notificationId", -1);
        if(id != -1) {
            this.dismissNotification(id);
        }
    }

    // Id 1 is the regular notification, id 2 the alarm notification.
    public void dismissNotification(int id) {
        if(id == 1)  {
            chatNavigator.onDismissed();
        }
        else if(id == 2) {
            chatNavigator.onAlarmDismissed();
        }
        // Any other id is only cancelled in the system tray, with no repository callback.
        notificationManager.cancel(id);
    }


}
