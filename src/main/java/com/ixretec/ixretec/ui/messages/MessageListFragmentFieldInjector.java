/*
 * Static setters that write injected values straight into MessageListFragment's fields, so those
 * fields cannot be private.
 */
package com.ixretec.ixretec.ui.messages;

import app.nav.Navigator;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class MessageListFragmentFieldInjector {
  public static void setAnalytics(MessageListFragment fragment, FirebaseAnalytics analytics) {
    fragment.analytics = analytics;
  }

  /**
   * Stores the navigator in the fragment's navigationController field.
   */
  public static void setTracker(MessageListFragment fragment, Navigator navigator) {
    fragment.navigationController = navigator;
  }
}
