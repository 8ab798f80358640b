/*
 * Draws avatar bitmaps: a background fill, a translucent icon chosen by profile type and, for
 * non-household types, the first two characters of a name. Instances come only from
 * Factory.obtain, which builds one shared generator and reuses it. Font, theme colours and text
 * sizes are read once, when that instance is built. Each createThumbnail call reconfigures the
 * same TextPaint and Canvas, points the canvas at a new bitmap, paints the icon through drawIcon,
 * then draws the text on top.
 */
package thumbnail

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.Profile.ProfileThumbType.HOUSEHOLD
import com.ixretec.ixretec.util.Profile.ProfileThumbType.USER
import com.ixretec.ixretec.util.Profile.Size.LARGE
import com.ixretec.ixretec.util.Profile.Size.MEDIUM
import com.ixretec.ixretec.util.Profile.Size.SMALL
import com.ixretec.ixretec.util.ThemeUtils.getThemeColor
import com.chainelsbv.ixretec.diskuss.R
import kotlin.math.roundToInt

/**
 * Because obtain keeps the first instance, the colours and resources resolved here come from the
 * first context passed in and are not refreshed for later contexts or theme changes.
 */
class ThumbnailGenerator private constructor(context: Context) {

    private val textPaint = TextPaint()
    private val bounds = Rect()
    private val resources: Resources = context.resources
    private val canvas = Canvas()
    private val primaryColor: Int
    private val backgroundColor: Int
    private val onPrimaryColor: Int
    private val onSurfaceColor: Int

    private val smallTextSize: Int
    private val mediumTextSize: Int
    private val largeTextSize: Int

    init {
        textPaint.typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.open_sans_bold)
        textPaint.isAntiAlias = true

        primaryColor = getThemeColor(context, R.attr.colorPrimary)
        backgroundColor = ContextCompat.getColor(context, R.color.veryveryLightGray)

        onPrimaryColor = getThemeColor(context, R.attr.colorOnPrimary)
        onSurfaceColor = getThemeColor(context, R.attr.colorOnSurface)

        val companyIcon = BitmapFactory.decodeResource(resources, R.drawable.company_logo)

        smallTextSize = resources.getDimensionPixelSize(R.dimen.logo_small_letter)
        mediumTextSize = resources.getDimensionPixelSize(R.dimen.logo_medium_letter)
        largeTextSize = resources.getDimensionPixelSize(R.dimen.logo_large_letter)
    }

    /**
     * Fills the whole canvas, then draws the icon at 80% of the height, flush with the bottom,
     * keeping its intrinsic aspect ratio. Example: height 100 gives iconHeight 80 and iconTop 20,
     * and a 24x24 drawable becomes 80 wide. With width 100, USER centres it at left 10, while
     * other types start at 40, so the icon runs to 120 and is cut off at the right edge.
     */
    private fun drawIcon(type: Profile.ProfileThumbType, canvas: Canvas, width: Int, height: Int) {
        val backgroundColor = when (type) {
            HOUSEHOLD -> primaryColor
            else -> this.backgroundColor
        }
        val iconAlpha = when (type) {
            HOUSEHOLD -> 0.4
            else -> 0.6 // company, user
        }
        val iconResourceId = when (type) {
            HOUSEHOLD -> R.drawable.ic_house_filled
            USER -> R.drawable.ic_user_thumb_filled
            else -> R.drawable.ic_company_filled
        }

        canvas.drawColor(backgroundColor)

        val icon = resources.getDrawable(iconResourceId, null)
        // 0.4 and 0.6 become alpha 102 and 153 on the 0..255 scale.
        icon.alpha = (255 * iconAlpha).roundToInt()

        val iconHeight = height * 0.8
        val iconTop = (height - iconHeight).roundToInt()

        val iconWidth = iconHeight / icon.intrinsicHeight * icon.intrinsicWidth

        val iconLeft = when (type) {
            USER -> ((width - iconWidth) * 0.5).roundToInt()
            else -> (width * 0.4).roundToInt()
        }

        icon.bounds = Rect(
            iconLeft,
            iconTop,
            (iconLeft + iconWidth).roundToInt(),
            (iconTop + iconHeight).roundToInt()
        )
        icon.draw(canvas)
    }

    @SuppressLint("DefaultLocale")
    private fun getInitials(displayName: String): String {
        return if (displayName.filter { it.isLetterOrDigit() }.isNotEmpty()) {
            displayName.take(2).capitalize()
        } else "-"
    }

    /**
     * Accepts only ASCII letters and digits, so "-" or a leading space or "É" draws no text.
     * Indexing is safe because getInitials never returns an empty string.
     */
    private fun startsWithAlphanumeric(displayName: String): Boolean {
        val firstChar = displayName[0]
        return firstChar in 'A'..'Z' || firstChar in 'a'..'z' || firstChar in '0'..'9'
    }

    /**
     * Returns a new ARGB_8888 bitmap per call, owned by the caller. Example: width 200, height 100
     * puts USER text centred at x 100 and other types left-aligned at x 20, on a baseline at y 80.
     */
    fun createThumbnail(
        displayName: String,
        width: Int,
        height: Int,
        size: Profile.Size,
        type: Profile.ProfileThumbType
    ): Bitmap {
        val textSize = when (size) {
            SMALL -> smallTextSize
            MEDIUM -> mediumTextSize
            LARGE -> largeTextSize
        }
        val textColor = when (type) {
            HOUSEHOLD -> onPrimaryColor
            else -> onSurfaceColor // company, user
        }
        textPaint.color = textColor

        val align = when (type) {
            USER -> Paint.Align.CENTER
            else -> Paint.Align.LEFT // company, household
        }
        textPaint.textAlign = align

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val initials = getInitials(displayName)
        val length = initials.length

        // Must come before drawIcon, which paints through this shared canvas.
        canvas.setBitmap(bitmap)

        drawIcon(type, canvas, width, height)

        val textHorizontalPosition = when (type) {
            USER -> width * 0.5
            else -> 0 + (width * 0.1)
        }

        if (type != HOUSEHOLD && startsWithAlphanumeric(initials)) {
            textPaint.textSize = textSize.toFloat()
            textPaint.getTextBounds(initials, 0, length, bounds)
            canvas.drawText(
                initials,
                0,
                length,
                textHorizontalPosition.toFloat(),
                (height - 0.2 * height).toFloat(),
                textPaint
            )
        }

        return bitmap
    }

    companion object Factory {
        @Volatile
        private var INSTANCE: ThumbnailGenerator? = null

        fun obtain(context: Context): ThumbnailGenerator {
            var instance = INSTANCE
            if (instance == null) {
                synchronized(this) {
                    instance = INSTANCE
                    if (instance == null) {
                        instance = ThumbnailGenerator(context)
                        INSTANCE = instance
                    }
                }
            }

            return instance!!
        }
    }
}
