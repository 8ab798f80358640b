/*
 * Replacement span that draws its text as a small pill: a rounded rectangle in the given color
 * filling the line's height, with the text in a fixed font at 8dp inside 5dp side padding. getSize
 * reserves the same width, so the following text starts after the pill.
 */
package app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.util.ThemeUtils

class RoundedTagSpan(private val context: Context, private val color: Int) :
    ReplacementSpan() {
    private var textColor: Int = ContextCompat.getColor(context, R.color.white)
    /**
     * Reused by every draw call to hold the measured text bounds.
     */
    private val bounds: Rect = Rect()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        val XPAD: Float = ThemeUtils.dpToPx(context, 5f).toFloat()
        // Color, font and size are set on the paint passed in, not on a copy, so they stay on it
        // after draw returns.
        paint.setColor(color)
        val YPAD = ThemeUtils.dpToPx(context, 3f).toFloat()
        paint.setTypeface(
            ResourcesCompat.getFont(
                context,
                R.font.open_sans_semibold
            )
        )
        paint.textSize = ThemeUtils.dpToPx(context, 8f).toFloat()
        val textWidth = paint.measureText(text, start, end)

        paint.getTextBounds(text.toString(), start, end, bounds)
        val rect = RectF(
            x, top.toFloat(), x + textWidth + 2 * XPAD,
            bottom.toFloat()
        )
        canvas.drawRoundRect(rect, YPAD.toFloat(), YPAD.toFloat(), paint)

        paint.setColor(textColor)
        // exactCenterY is negative for text above the baseline, so half of it lifts the text:
        // bounds from -6 to 0 give -3, which moves the baseline up 1.5 pixels.
        canvas.drawText(text, start, end, x + XPAD, y + bounds.exactCenterY() / 2, paint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int,
        end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // Width is measured with the same 8dp size and font that draw uses, plus the
        // padding on each side, so the reserved space matches the drawn pill.
        val measurePaint = Paint(paint)
        measurePaint.setTypeface(ResourcesCompat.getFont(context, R.font.open_sans_semibold))
        measurePaint.textSize = ThemeUtils.dpToPx(context, 8f).toFloat()
        val XPAD: Float = ThemeUtils.dpToPx(context, 5f).toFloat()
        // fm is left untouched, so the line keeps the height of the surrounding text.
        return Math.round(measurePaint.measureText(text, start, end) + 2 * XPAD)
    }
}
