/*
 * Wraps FirebaseAnalytics.getInstance so callers reach analytics through an object that can be
 * injected or replaced.
 */
package app.di2

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands out the FirebaseAnalytics instance of a context's application.
 */
class AnalyticsFactory {
    fun create(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}
