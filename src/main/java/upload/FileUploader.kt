/*
 * Uploads one selected file on Dispatchers.IO. The content URI is first copied into the app cache
 * directory. For image MIME types, a rotated JPEG is then written beside that copy. The resulting
 * file goes out as multipart part "file", with a "private" text part, through filesApi.
 * createTempFile feeds upload, and rotateAndCompressImage falls back to the raw copy when an
 * IOException occurs. upload returns an UploadResult pairing the server record with the selection,
 * or null when the call fails.
 */
package upload

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import com.ixretec.ixretec.api.services.FilesApi
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import thumbnail.BitmapUtils
import upload.selection.SelectedFile

class FileUploader(
	private val context: Application,
	private val filesApi: FilesApi
) {

	/**
	 * Only the last path segment is kept, so "a/b/photo.jpg" becomes cacheDir/photo.jpg, and equal
	 * names share one path.
	 */
	private fun cacheFileFor(fileName: String): File {
		return File(context.cacheDir, File(fileName).name)
	}

	private suspend fun createTempFile(selectedFile: SelectedFile) : File = withContext(Dispatchers.IO) {
		val file = cacheFileFor(selectedFile.fileName)
		// An IOException here is only logged; the cache file is still returned and, for images,
		// processed further.
		try {
			val inputStream = context.contentResolver.openInputStream(selectedFile.uri)
			val outputStream: OutputStream = FileOutputStream(file)
			// A null stream leaves the cache file empty, since FileOutputStream already created or
			// truncated it.
			if (inputStream != null) {
				inputStream.copyTo(outputStream)
			}
			inputStream?.close()
			outputStream.close()
		} catch (e: IOException) {
			e.printStackTrace()
		}

		// Any MIME type containing "image", such as "image/png", takes the image path; a null MIME
		// type counts as non-image.
		val isImg = selectedFile.mimeType?.contains("image") ?: false
		return@withContext if (isImg) {
			rotateAndCompressImage(selectedFile, file)
		} else {
			file
		}
	}

	private suspend fun rotateAndCompressImage(selectedFile: SelectedFile, file: File) : File = withContext(Dispatchers.IO) {
		// The output goes to a separate path, so the raw copy stays intact if compression fails.
		val tempFile = File(context.cacheDir, "scaled_" + File(selectedFile.fileName).name)
		try {
			val out = FileOutputStream(tempFile)
			val fileDescriptor: ParcelFileDescriptor? = FileNameUtils.openDescriptor(context, selectedFile.uri)
			// A second stream on the same URI is opened below for the EXIF-based rotation,
			// separate from this descriptor.
			var bitmap = FileNameUtils.decodeSampled(fileDescriptor!!.fileDescriptor, 1000)
			val inputStream = context.contentResolver.openInputStream(selectedFile.uri)
			bitmap = BitmapUtils.rotateByExif(inputStream, bitmap)
			inputStream!!.close()
			fileDescriptor.close()
			// Quality 80 on the 0 to 100 scale of Bitmap.compress.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
			// EXIF tags are taken from the raw copy `file` and written into the scaled output.
			BitmapUtils.copyExif(file, tempFile)
		} catch (e: IOException) {
			e.printStackTrace()
			return@withContext file
		}
		return@withContext tempFile
	}

	suspend fun upload(selectedFile: SelectedFile, companyId: String) : UploadResult? = withContext(Dispatchers.IO) {
		val fileForUpload = createTempFile(selectedFile)

		val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), fileForUpload)
		val start = RequestBody.create("text/plain".toMediaTypeOrNull(), "private")
		// The part carries the selection's original file name, not the name of the cache file.
		val fileToUpload = MultipartBody.Part.createFormData("file", selectedFile.fileName, requestFile)

		return@withContext try {

			val uploaded = filesApi.uploadFileSuspend(companyId,fileToUpload,start)

			// Clean up
			try {
				// The read grant is released only after a successful call. A failure here, such as
				// a SecurityException when no grant is held, is ignored.
				context.contentResolver.releasePersistableUriPermission(selectedFile.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
			} catch (t: Throwable) {
				// no-op
			}

			UploadResult(uploaded, selectedFile)
		} catch (e: Throwable) {
			val err = e.message
			null
		}
	}

}
