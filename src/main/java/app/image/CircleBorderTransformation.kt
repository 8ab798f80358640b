/*
 * A Glide transformation that circle-crops a bitmap into a pooled result and then draws an
 * anti-aliased ring along its edge on that same bitmap. equals, hashCode and the disk-cache key
 * all depend on the width and the colour, so results with different borders are cached apart.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Crops the image to a circle and strokes a border of the given width and colour along its edge.
 */
class CircleBorderTransformation(private val borderWidth: Float, private val borderColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The cropped bitmap comes from the pool and is drawn on in place, so no second bitmap is
        // allocated for the border.
        val result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val canvas = Canvas(result)
        val paint = Paint().apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            isAntiAlias = true
        }
        // The stroke is centred on its path, so the radius is pulled in by half the width to keep
        // the whole border inside the bitmap.
        val radius = Math.min(result.width, result.height) / 2f - borderWidth / 2f
        // Example: a 100 by 100 result with a border width of 4 gives a radius of 50 - 2 = 48, so
        // the stroke covers 46 to 50 from the centre.
        canvas.drawCircle(result.width / 2f, result.height / 2f, radius, paint)
        // Detaches the canvas from the bitmap before the bitmap is handed back to Glide.
        canvas.setBitmap(null)
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleBorderTransformation && borderWidth == other.borderWidth && borderColor == other.borderColor
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(), Util.hashCode(borderWidth, Util.hashCode(borderColor)))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Eight bytes in all: the four of the float width, then the four of the colour int, so a
        // change to either one gives a different disk-cache key.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array())
    }

    companion object {
        private const val ID = "app.image.CircleBorderTransformation"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
