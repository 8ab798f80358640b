/*
 * Clips a bitmap to a rounded rectangle inset by the border width and strokes a colored border
 * around it. A white rounded mask is drawn first. The source, shrunk by twice the border width, is
 * centered and painted only over that mask, and the border stroke goes on top. Equality, hashing
 * and the cache key depend on radius alone.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedCornersWithBorder(private val radius: Int, private val borderWidth: Float, private val borderColor: Int, borderOffset: Float) : BitmapTransformation() {

    init {
        // A radius of zero or less is rejected with an exception at construction.
        Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.")
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return drawRoundedBitmap(toTransform, outWidth, outHeight, pool)
    }

    /**
     * Fits the bitmap's longer side to its requested length and scales the other side by the same
     * ratio, ignoring that side's requested length. A square bitmap takes both requested values.
     */
    private fun scaleBitmap(bitmap: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val scaleWidth = newWidth
        val scaleHeight = newHeight

        val newWidthInt: Int
        val newHeightInt: Int
        if (width > height) {
            newWidthInt = Math.round(scaleWidth)
            // For example, a 400×200 bitmap with newWidth 200 gives a ratio of 400 / 200 = 2, so
            // the height becomes 200 / 2 = 100.
            newHeightInt = (height / (width / newWidth)).toInt()
        } else if (height > width) {
            newHeightInt = Math.round(scaleHeight)
            newWidthInt = (width / (height / newHeight)).toInt()
        } else {
            newHeightInt = Math.round(scaleHeight)
            newWidthInt = Math.round(scaleWidth)
        }

        return Bitmap.createScaledBitmap(
            bitmap, newWidthInt, newHeightInt, true
        )
    }

    private fun drawRoundedBitmap(toTransform: Bitmap, outWidth: Int, outHeight: Int, pool: BitmapPool): Bitmap {
        var result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(result!!)
        // Keeps the alpha channel so that pixels outside the rounded mask stay transparent.
        result.setHasAlpha(true)
        val paint = Paint()
        paint.isAntiAlias = true
        // The mask is white, so any part of it that the scaled image does not cover stays white.
        paint.color = Color.WHITE

        //can't draw the image on the view bounds because the border is drawn on the view bounds
        //that's why we resize it by removing 2 * borderWidth
        val scaledBitmap = scaleBitmap(toTransform, (toTransform.width - 2 * borderWidth), (toTransform.height - 2 * borderWidth))

        // Integer division centers the scaled bitmap. For example, a 100 px canvas and a 98 px
        // bitmap give a left offset of 1.
        val scaledBitmapLeft = (canvas.width - scaledBitmap.width) / 2
        val scaledBitmapTop = (canvas.height - scaledBitmap.height) / 2

        val bitmapRect = RectF(borderWidth, borderWidth, result!!.width - borderWidth, result.height - borderWidth)
        val borderPaint = Paint().apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            isAntiAlias = true
        }

        // This rect has the same bounds as bitmapRect, since result has the output size. The
        // stroke is centered on this edge, so half its width falls outside the image area.
        val overlayRect = RectF(borderWidth, borderWidth, outWidth - borderWidth, outHeight - borderWidth)

        canvas.drawRoundRect(bitmapRect, radius.toFloat(), radius.toFloat(), paint)
        // SRC_ATOP paints the next bitmap only where the mask has already set pixels, which gives
        // the image its rounded corners.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

        canvas.drawBitmap(scaledBitmap, scaledBitmapLeft.toFloat(), scaledBitmapTop.toFloat(), paint)

        // The border is drawn last so that it sits over the image's edge.
        canvas.drawRoundRect(overlayRect, radius.toFloat(), radius.toFloat(), borderPaint)

        canvas.setBitmap(null)
        return result
    }

    override fun equals(o: Any?): Boolean {
        if (o is RoundedCornersWithBorder) {
            val other = o as RoundedCornersWithBorder?
            return radius == other!!.radius
        }
        return false
    }

    override fun hashCode(): Int {
        // fixed seed for this transformation type, combined with the radius
        return Util.hashCode(-550327770, Util.hashCode(radius))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)

        // Appends the radius as four big-endian bytes after the ID.
        val radiusData = ByteBuffer.allocate(4).putInt(radius).array()
        messageDigest.update(radiusData)
    }

    companion object {

        private const val ID = "com.bumptech.glide.load.resource.bitmap.RoundedCornersBorder"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
