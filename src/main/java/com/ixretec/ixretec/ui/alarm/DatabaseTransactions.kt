/*
 * Injects the alarm activity by casting the host's component to Injector.
 */
package com.ixretec.ixretec.ui.alarm

import app.di.ScreenHostActivity

/**
 * The base of the alarm activity: Hilt's base (what its Gradle plugin would generate), the host of
 * the alarm navigation graph (see [ScreenHostActivity]).
 */
abstract class DatabaseTransactions : ScreenHostActivity() {

    /** What the component injects into the alarm screen. */
    interface Injector {
        fun inject(activity: AlarmActivity)
    }

    /**
     * Throws ClassCastException unless the component implements Injector and this is an
     * AlarmActivity.
     */
    override fun injectActivity(component: Any) = (component as Injector).inject(this as AlarmActivity)
}
