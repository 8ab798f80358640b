package app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsProvider implements te.a_2 {
  /**
   * Only this provider uses the injected factory rather than ServiceModule; the context goes
   * straight to it.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsFactory factory, Context context) {
    return se.b_2.d(factory.create(context));
  }
}
