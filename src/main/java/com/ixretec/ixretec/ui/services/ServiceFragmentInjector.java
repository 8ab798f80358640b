/*
 * Static setters that write the supplied FirebaseAnalytics and Navigator instances straight into a
 * ServicesFragment's analytics and navController fields.
 */
package com.ixretec.ixretec.ui.services;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.nav.Navigator;

/** Member injection helpers for {@link ServicesFragment}. */
public final class ServiceFragmentInjector {
  public static void setAnalytics(ServicesFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * A null instance throws NullPointerException.
   */
  public static void setLogger(ServicesFragment instance, Navigator navController) {
    instance.navController = navController;
  }
}
