/*
 * Static setters that write GcmListenerService's fields directly, and those fields stay unset
 * until they run. The method names do not all match the fields they fill: injectHelper sets
 * authManager and injectAuthManager sets tokenManager.
 */
package com.ixretec.ixretec.notifications;

import com.ixretec.ixretec.auth.DeviceTokenManager;

import com.google.gson.Gson;

import auth.AuthManager;

public final class GcmListenerServiceInjector {
    public static void injectHelper(GcmListenerService gcmListenerService, AuthManager helper) {
        gcmListenerService.authManager = helper;
    }

    public static void injectGson(GcmListenerService gcmListenerService, Gson gson) {
        gcmListenerService.gson = gson;
    }

    public static void injectRepository(GcmListenerService gcmListenerService, NotificationBuilder repository) {
        gcmListenerService.notificationBuilder = repository;
    }

    public static void injectAuthManager(GcmListenerService gcmListenerService, DeviceTokenManager gcmAuthManager) {
        gcmListenerService.tokenManager = gcmAuthManager;
    }
}
