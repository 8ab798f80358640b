package com.ixretec.ixretec.view.channels

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class ChannelSliderSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * Calls super and doubles the result.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Twice the time per pixel, so scrolling runs at half the default speed
        return super.calculateSpeedPerPixel(displayMetrics) * 2
    }

    /**
     * -1 is SNAP_TO_START.
     */
    override fun getHorizontalSnapPreference(): Int {
        // Snap the target view to the start
        return -1
    }

    override fun getVerticalSnapPreference(): Int {
        // Snap the target view to the start
        return -1
    }
}
