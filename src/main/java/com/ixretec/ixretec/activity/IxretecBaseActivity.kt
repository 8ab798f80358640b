/*
 * Base activity whose initialize shows the up arrow only when a subclass overrides
 * supportsUpNavigation to return true.
 */
package com.ixretec.ixretec.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's base for its signed-in screens (MainActivity, notifications, profiles); their Hilt
 * bases extend it.
 */
abstract class IxretecBaseActivity : AppCompatActivity() {
    /** Sets the screen up before its content: the up arrow where [supportsUpNavigation] allows. */
    open fun initialize() {
        // Nothing happens when the theme provides no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(supportsUpNavigation())
    }

    /** Whether the action bar offers the up arrow back to the parent screen. */
    open fun supportsUpNavigation(): Boolean = false
}
