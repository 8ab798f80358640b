/*
 * Static setters that assign CustomServiceFragment's analytics and fileDownloader fields directly
 * from the supplied instances.
 */
package com.ixretec.ixretec.ui.services;

import com.google.firebase.analytics.FirebaseAnalytics;

import upload.LocationHelper;

/** Member injection helpers for {@link CustomServiceFragment}. */
public final class CustomServiceFragmentInjector {
  public static void setAnalytics(CustomServiceFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Stores the LocationHelper in fileDownloader; a null instance throws NullPointerException.
   */
  public static void setLogger(CustomServiceFragment instance, LocationHelper fileDownloader) {
    instance.fileDownloader = fileDownloader;
  }
}
