/*
 * Reads a picked file's display name, opens it read-only and decodes it at reduced size.
 */
package upload

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.FileDescriptor

/**
 * Helpers for files picked through the content resolver.
 */
object FileNameUtils {

	/**
	 * The display name in the cursor's current row.
	 */
	fun getFileName(cursor: Cursor): String =
		cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))

	/**
	 * Read-only mode; the caller owns and must close the returned descriptor, and the resolver
	 * throws FileNotFoundException when the uri cannot be opened.
	 */
	fun openDescriptor(context: Context, uri: Uri): ParcelFileDescriptor? =
		context.contentResolver.openFileDescriptor(uri, "r")

	/**
	 * Decodes the image downsampled by a power of two, keeping its longer side at least maxSize
	 * pixels (or the original size when smaller).
	 */
	fun decodeSampled(fd: FileDescriptor, maxSize: Int): Bitmap {
		val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
		BitmapFactory.decodeFileDescriptor(fd, null, bounds)
		val longest = maxOf(bounds.outWidth, bounds.outHeight)
		var sampleSize = 1
		// For 4000x3000 and maxSize 1000: 4000/2 and 4000/4 stay at least 1000 but 4000/8 does
		// not, so the sample size is 4 and the bitmap about 1000x750.
		while (longest / (sampleSize * 2) >= maxSize) sampleSize *= 2
		val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
		return BitmapFactory.decodeFileDescriptor(fd, null, options)
	}
}
