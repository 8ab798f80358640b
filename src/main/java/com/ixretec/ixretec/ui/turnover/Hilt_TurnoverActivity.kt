/*
 * Routes the injection of TurnoverActivity through a component that implements Injector.
 */
package com.ixretec.ixretec.ui.turnover

import app.di.ScreenHostActivity

/**
 * Hilt's base of [TurnoverActivity] (what its Gradle plugin would generate), the host of the
 * turnover navigation graph (see [ScreenHostActivity]).
 */
abstract class Hilt_TurnoverActivity : ScreenHostActivity() {

    /** What the component injects into the turnover screen. */
    interface Injector {
        fun inject(activity: TurnoverActivity)
    }

    /**
     * Both casts throw ClassCastException if the component lacks Injector or the activity is not a
     * TurnoverActivity.
     */
    override fun injectActivity(component: Any) = (component as Injector).inject(this as TurnoverActivity)
}
