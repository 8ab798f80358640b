/*
 * Static setters that fill the analytics and auth fields of a ResetPasswordActivity.
 */
package com.ixretec.ixretec.ui.intent;

import auth.AuthManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ResetPasswordActivityInjector {
  /**
   * Plain field assignment, so the field must be visible within this package.
   */
  public static void injectAnalytics(ResetPasswordActivity activity, FirebaseAnalytics analytics) {
    activity.analytics = analytics;
  }

  public static void injectAuthManager(ResetPasswordActivity activity, AuthManager authManager) {
    activity.authManager = authManager;
  }
}
