/*
 * Static setter that stores a supplied FirebaseAnalytics instance straight into a
 * ServiceActivity's analytics field.
 */
package com.ixretec.ixretec.ui.services;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Member injection helpers for {@link ServiceActivity}. */
public final class ServiceActivityInjector {
  public static void setAnalytics(ServiceActivity instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
