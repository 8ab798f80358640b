/*
 * Static setters that write injected analytics and navigator instances straight into
 * NotificationFragment's fields, so those fields cannot be private.
 */
package com.ixretec.ixretec.ui.notifications;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class NotificationFragmentFieldInjector {
  public static void setAnalytics(NotificationFragment fragment, FirebaseAnalytics analytics) {
    fragment.analytics = analytics;
  }

  public static void setTracker(NotificationFragment fragment, app.nav.Navigator navigator) {
    fragment.navigator = navigator;
  }
}
