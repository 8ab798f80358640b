package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsProvider {
  /**
   * Only this provider uses the injected factory rather than AppModule; the context goes
   * straight to it.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsFactory factory, Context context) {
    return Preconditions.checkNotNullFromProvides(factory.create(context));
  }
}
