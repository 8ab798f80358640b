/*
 * Replaces the toggle's arrow drawable with a subclass that draws a badge after the normal icon.
 * Each setter writes a paint or field on that drawable and then invalidates it, so the change
 * appears on the next draw. Both paints keep Paint's default colour until their setters are
 * called.
 */
package app.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Drawer toggle whose hamburger icon carries a round badge in its top right corner, for example
 * an unread count. The badge is shown only after setBadgeVisible(true).
 */
class BadgeDrawerToggle(
    activity: Activity,
    drawerLayout: DrawerLayout,
    toolbar: Toolbar,
    @StringRes openDrawerContentDescRes: Int,
    @StringRes closeDrawerContentDescRes: Int
) : ActionBarDrawerToggle(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes) {

    // Built from the toolbar's context so the arrow keeps the toolbar's themed colour.
    private val badgeDrawable = BadgeDrawerArrowDrawable(toolbar.context)

    init {
        // Set once here; every setter below works on this same drawable.
        drawerArrowDrawable = badgeDrawable
    }

    fun setBadgeColor(@ColorInt color: Int) {
        badgeDrawable.badgePaint.color = color
        badgeDrawable.invalidateSelf()
    }

    fun setBadgeTextColor(@ColorInt color: Int) {
        badgeDrawable.textPaint.color = color
        badgeDrawable.invalidateSelf()
    }

    fun setBadgeVisible(visible: Boolean) {
        badgeDrawable.badgeVisible = visible
        badgeDrawable.invalidateSelf()
    }

    fun setBadgeText(text: String?) {
        badgeDrawable.badgeText = text
        badgeDrawable.invalidateSelf()
    }

    private class BadgeDrawerArrowDrawable(context: Context) : DrawerArrowDrawable(context) {
        val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        /**
         * Centre alignment makes the x given to drawText the middle of the text, so the circle's
         * centre can be passed directly.
         */
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
        var badgeVisible = false
        var badgeText: String? = null

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            if (!badgeVisible) {
                return
            }
            // The badge is a circle a third of the icon's width across, sitting on the top right
            // corner of the bars.
            val rect = getBounds()
            // For bounds 48 pixels wide the radius is 8, so the circle is 16 pixels across, a
            // third of the width, with its centre 8 pixels in from the right and top edges.
            val radius = rect.width() / 6f
            val cx = rect.right - radius
            val cy = rect.top + radius
            canvas.drawCircle(cx, cy, radius, badgePaint)

            val text = badgeText
            // A visible badge with null or empty text is drawn as a plain dot.
            if (!text.isNullOrEmpty()) {
                // Text size follows the radius: a radius of 8 gives 9.6 pixels.
                textPaint.textSize = radius * 1.2f
                // Centres the text vertically on the circle's middle.
                val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f
                // Ascent is negative and descent positive; with ascent -9 and descent 2 the
                // baseline is cy + 3.5, which puts the middle of the glyphs on cy.
                canvas.drawText(text, cx, baseline, textPaint)
            }
        }
    }
}
