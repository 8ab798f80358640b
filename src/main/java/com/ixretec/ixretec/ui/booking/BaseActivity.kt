/*
 * Injects the booking activity by casting the host's component to Injector.
 */
package com.ixretec.ixretec.ui.booking

import app.di.ScreenHostActivity

/**
 * Base of [BookingActivity], the host of the booking navigation graph (see [ScreenHostActivity]).
 */
abstract class BaseActivity : ScreenHostActivity() {

    /** What the component injects into the booking screen. */
    interface Injector {
        fun inject(activity: BookingActivity)
    }

    /**
     * Throws ClassCastException unless the component implements Injector and this is a
     * BookingActivity.
     */
    override fun injectActivity(component: Any) = (component as Injector).inject(this as BookingActivity)
}
