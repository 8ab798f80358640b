/*
 * On application start, runs the base setup, initializes libraries, turns on analytics collection
 * and forces the light (non-night) theme for all AppCompat UI.
 */
package com.ixretec.ixretec

import androidx.appcompat.app.AppCompatDelegate
import app.di.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import startup.LibraryInitializer

class App : BaseApplication() {
    private fun enableAnalytics() {
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
    }

    override fun onCreate() {
        super.onCreate()
        LibraryInitializer.initialize(this)
        enableAnalytics()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
