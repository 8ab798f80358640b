/*
 * Shifts a color's HSL lightness by a signed percentage of its remaining range, and sets alpha
 * from a percentage.
 */
package com.ixretec.ixretec.util

import androidx.core.graphics.ColorUtils as HslConverter

object ColorUtils {
    fun adjustLightness(color: Int, percent: Float): Int {
        val hsv = FloatArray(3)
        HslConverter.colorToHSL(color, hsv)
        hsv[2] = computeLightness(hsv[2], percent)
        return HslConverter.HSLToColor(floatArrayOf(hsv[0], hsv[1], hsv[2]))
    }

    private fun computeLightness(value: Float, percent: Float): Float {
        // Positive percent scales the gap to full lightness and negative scales the current
        // lightness: value 0.4 with 50 gives 0.4 + 0.3 = 0.7, and with -50 gives 0.2.
        val maxPercentChange = if (percent > 0) (100 - 100 * value) else 100 * value
        val change = (percent / 100) * maxPercentChange
        return value + change / 100
    }

    /** The color with its opacity set to `percent` of full: 98 leaves it nearly opaque. */
    fun withAlpha(color: Int, percent: Float): Int =
        HslConverter.setAlphaComponent(color, (255 * percent / 100).toInt())
}
