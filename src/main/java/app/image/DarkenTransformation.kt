/*
 * Tints a bitmap for Glide by filling the output with one solid color and drawing the source over
 * it at 80% opacity, so about a fifth of the color shows through. Equality, hashing and the disk
 * cache key all derive from that color, so cached results are shared only between identical tints.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class DarkenTransformation(private val mColor: Int) : BitmapTransformation() {

    private fun darken(toTransform: Bitmap, outWidth: Int, outHeight: Int, pool: BitmapPool): Bitmap {
        // Reuses a pooled ARGB_8888 bitmap of the output size when one is free, and allocates only
        // on a miss.
        var result: Bitmap? = pool[outWidth, outHeight, Bitmap.Config.ARGB_8888]
        if (result == null)
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result!!)
        val rectf = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
        val paint = Paint()
        paint.color = mColor
        paint.style = Paint.Style.FILL
        canvas.drawRect(rectf, paint)

        val paintAlpha = Paint()
        // 255 * 0.8 = 204.0, truncated to alpha 204.
        paintAlpha.alpha = (255 * 0.8).toInt()
        paintAlpha.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        // The source is drawn at the origin without scaling, so it needs to match the output size
        // already; any area it leaves uncovered keeps the plain fill color.
        canvas.drawBitmap(toTransform, 0f, 0f, paintAlpha)

        // Detaches the canvas from result before the bitmap is handed back to Glide.
        canvas.setBitmap(null)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends the color as four big-endian bytes after the ID, so different tints produce
        // different cache keys.
        val radiusData = ByteBuffer.allocate(4).putInt(mColor).array()
        messageDigest.update(radiusData)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return darken(toTransform, outWidth, outHeight, pool)
    }


    override fun equals(o: Any?): Boolean {
        return (o is DarkenTransformation
                && mColor == (o as DarkenTransformation).mColor)
    }

    override fun hashCode(): Int {
        // fixed seed for this transformation type, combined with the color
        return Util.hashCode(669853954, Util.hashCode(mColor))
    }

    companion object {

        private const val ID = "com.ixretec.ixretec.util.glide.DarkenTransformation2"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

}
