/*
 * Callback with one method for each item kind it reports: a Notification or a SignupRequest.
 */
package com.ixretec.ixretec.ui.notifications;

import com.ixretec.ixretec.api.model.Notification;
import com.ixretec.ixretec.api.model.SignupRequest;

public interface NotificationListener {

    void onNotification(Notification notification);

    void onSignupRequest(SignupRequest signupRequest);
}
