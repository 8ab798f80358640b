/*
 * Two steps that run in order around re-encoding. rotateByExif turns the decoded pixels upright
 * from the source's orientation tag. copyExif then carries selected metadata into the new file and
 * marks its orientation as normal, so viewers don't rotate it a second time.
 */
package thumbnail

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.InputStream

/**
 * EXIF helpers for images that are decoded, re-encoded as JPEG and uploaded.
 */
object BitmapUtils {

    /**
     * Only these date, camera and GPS tags are carried over.
     */
    private val COPIED_TAGS = arrayOf(
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE,
        ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF,
        ExifInterface.TAG_GPS_ALTITUDE,
        ExifInterface.TAG_GPS_ALTITUDE_REF,
        ExifInterface.TAG_GPS_DATESTAMP,
        ExifInterface.TAG_GPS_TIMESTAMP
    )

    /**
     * Turns the bitmap upright by the orientation in the EXIF data read from inputStream; the
     * bitmap itself is returned when no turn is needed.
     */
    @JvmStatic
    fun rotateByExif(inputStream: InputStream?, bitmap: Bitmap): Bitmap {
        // A null stream throws NullPointerException, and a missing tag reads as normal
        // orientation.
        val orientation = ExifInterface(inputStream!!)
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Normal, missing and flipped orientations return the input unchanged; only the three pure
        // rotations are applied.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // Creates a new bitmap; at 90 or 270 degrees the width and height swap, so 4000×3000
        // becomes 3000×4000, and filtering smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Copies the date, camera and location tags from source to target. The target's orientation is
     * set to normal, since rotateByExif has already turned its pixels upright.
     */
    @JvmStatic
    fun copyExif(source: File, target: File?) {
        val from = ExifInterface(source.absolutePath)
        // A null target throws NullPointerException.
        val to = ExifInterface(target!!.absolutePath)
        for (tag in COPIED_TAGS) {
            // Tags missing from the source are skipped, not cleared on the target.
            from.getAttribute(tag)?.let { to.setAttribute(tag, it) }
        }
        to.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
        // Nothing reaches the file until saveAttributes, which rewrites it and can throw
        // IOException.
        to.saveAttributes()
    }
}
