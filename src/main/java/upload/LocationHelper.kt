/*
 * Fetches a remote file on a worker thread into a cache folder. It then either shows the file
 * through a viewer intent or offers it to a share chooser, each time granting read access through
 * a content uri. Several public methods are plain aliases of download and openFile. upload chains
 * a download into the share step and reports to an UploadCallback.
 */
package upload

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import com.ixretec.ixretec.api.model.File
import download.FileDownloadCallback
import java.net.URL

/**
 * Downloads an attachment into the cache ("downloads/") and hands it to another app, to view or
 * to share, through the app's FileProvider ("<package>.fileprovider"). Despite its name it has
 * nothing to do with locations.
 */
class LocationHelper(private val context: Context) {

	private val mainHandler = Handler(Looper.getMainLooper())

	/**
	 * Only the last part of file.name is kept, so a name with folders lands directly in downloads,
	 * and files of the same name overwrite each other.
	 */
	private fun localFile(file: File) = java.io.File(java.io.File(context.cacheDir, "downloads"), java.io.File(file.name).name)

	private fun uriFor(path: String) =
		FileProvider.getUriForFile(context, context.packageName + ".fileprovider", java.io.File(path))

	/**
	 * Downloads file.url on a background thread; the callback runs on the main thread.
	 */
	fun download(file: File, callback: FileDownloadCallback) {
		Thread {
			try {
				val target = localFile(file)
				target.parentFile!!.mkdirs()
				URL(file.url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
				// Posted so callbacks, and the startActivity in upload, run on the main thread.
				mainHandler.post { callback.onFileReady(target.path) }
			} catch (e: Exception) {
				mainHandler.post { callback.onError(e) }
			}
		}.start()
	}

	fun open(file: File, callback: FileDownloadCallback) = download(file, callback)

	/**
	 * Opens the downloaded file in a viewer for its MIME type. Throws ActivityNotFoundException when
	 * no app can show it, IllegalArgumentException when the path is outside the FileProvider paths.
	 */
	fun openFile(path: String, file: File) {
		val intent = Intent(Intent.ACTION_VIEW)
			.setDataAndType(uriFor(path), file.mimeType)
			.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(intent)
	}

	fun open(path: String, file: File) = openFile(path, file)

	fun launchViewer(path: String, file: File) = openFile(path, file)

	/**
	 * Downloads the file and, when share is true, offers it to the share sheet; the callback gets
	 * the file id, or the download or share failure.
	 */
	fun upload(file: File, callback: UploadCallback, share: Boolean) {
		download(file, object : FileDownloadCallback {
			override fun onFileReady(filePath: String) {
				try {
					if (share) {
						val send = Intent(Intent.ACTION_SEND)
							.setType(file.mimeType)
							.putExtra(Intent.EXTRA_STREAM, uriFor(filePath))
							.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
						context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
					}
					callback.onSuccess(file.id)
				} catch (e: Exception) {
					callback.onError(e)
				}
			}

			override fun onError(e: Exception) = callback.onError(e)
		})
	}
}
