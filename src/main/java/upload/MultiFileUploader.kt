/*
 * Uploads a list of selected files one after another on the disk IO executor and reports to an
 * UploadListener through the main-thread handler. For each file, the URI is copied into the cache,
 * and for images a rotated JPEG is written beside the copy. Whichever of the two is current is
 * then sent by a blocking uploadFile call, after which the read grant is released and the scaled
 * file deleted. The first unsuccessful response or IOException ends the run with onError;
 * otherwise onSuccess gets all results in input order. uploadAsLiveData wraps the same flow into a
 * LiveData of Resource.
 */
package upload

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.AppExecutors
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import thumbnail.BitmapUtils
import upload.selection.SelectedFile

class MultiFileUploader(
	private val context: Application,
	private val filesApi: FilesApi,
	private val appExecutors: AppExecutors
) {

	/**
	 * Every listener callback is posted through this handler, so listeners run on the main thread.
	 */
	private val mainHandler = Handler(context.mainLooper)
	/**
	 * Holds the scaled image of the current file only. It is reset to null after each file and on
	 * every error path, so a non-image after an image sends its raw copy.
	 */
	private var tempFile: java.io.File? = null
	/**
	 * Written on the executor thread when a run starts and ends; read on the calling thread by
	 * upload.
	 */
	private var uploading = false

	private fun cacheFileFor(fileName: String): java.io.File {
		return java.io.File(context.cacheDir, java.io.File(fileName).name)
	}

	interface UploadListener {
		/**
		 * Receives the zero-based index of the file just uploaded.
		 */
		fun onProgress(progress: Int)
		fun onSuccess(files: List<UploadResult>)
		/**
		 * message is the HTTP response message or the IOException message; exception is set only
		 * in the IOException case.
		 */
		fun onError(message: String?, exception: Exception? = null)
	}

	/**
	 * Progress is ignored, and every error becomes a NETWORK_ERROR Resource with null data, so the
	 * message and exception are dropped.
	 */
	private class LiveDataUploadListener(val liveData: MutableLiveData<Resource<List<UploadResult>>>) : UploadListener {
		override fun onProgress(progress: Int) {
		}

		override fun onSuccess(files: List<UploadResult>) {
			liveData.value = Resource.success(files)
		}

		override fun onError(message: String?, exception: Exception?) {
			liveData.value = Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null)
		}
	}

	fun uploadAsLiveData(files: List<SelectedFile>, companyId: String): LiveData<Resource<List<UploadResult>>> {
		val liveData = MutableLiveData<Resource<List<UploadResult>>>()
		// Starts as loading with an empty list. If upload returns early because a run is active,
		// no callback ever arrives and the LiveData stays loading.
		liveData.value = Resource.loading(ArrayList())
		upload(files, companyId, LiveDataUploadListener(liveData))
		return liveData
	}

	fun upload(files: List<SelectedFile>, companyId: String, listener: UploadListener) {
		// The flag is set only once the executor task starts, so this check sees a run that has
		// already begun.
		if (uploading) return

		appExecutors.diskIO().execute({
			uploading = true

			val successfullyUploaded = mutableListOf<UploadResult>()

			files.forEachIndexed { fileIndex, file ->
				val tempFileUri = cacheFileFor(file.fileName)
				try {
					val inputStream = context.contentResolver.openInputStream(file.uri)
					val outputStream: OutputStream = FileOutputStream(tempFileUri)
					if (inputStream != null) {
						inputStream.copyTo(outputStream)
					}
					inputStream?.close()
				} catch (e: IOException) {
					e.printStackTrace()
				}

				val isImg = file.mimeType?.contains("image") ?: false
				// Image branch: decode, rotate by EXIF, then write a quality-80 JPEG to a
				// "scaled_" file in the cache.
				if(isImg) {
					try {
						// For images the compressed JPEG is written beside the raw copy, which stays
						// intact if processing fails.
						tempFile = java.io.File(context.cacheDir, "scaled_" + tempFileUri.name)
						val out = FileOutputStream(tempFile)
						val fileDescriptor: ParcelFileDescriptor? = FileNameUtils.openDescriptor(context, file.uri)
						var bitmap = FileNameUtils.decodeSampled(fileDescriptor!!.fileDescriptor, 1000)
						val inputStream = context.contentResolver.openInputStream(file.uri)
						bitmap = BitmapUtils.rotateByExif(inputStream, bitmap)
						inputStream!!.close()
						fileDescriptor.close()
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
						// EXIF is copied from the raw copy to the output.
						BitmapUtils.copyExif(tempFileUri, tempFile)
					} catch (e: IOException) {
						// Processing failed: the raw copy is sent instead.
						if (tempFile != null) tempFile!!.delete()
						tempFile = null
					}
				}

				// A null tempFile means a non-image or failed image processing, so the raw cache
				// copy is sent; otherwise the scaled JPEG is sent.
				val requestFile: RequestBody
				if (tempFile == null) {
					requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), tempFileUri)
				} else {
					requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), tempFile!!)
				}

				val start = RequestBody.create("text/plain".toMediaTypeOrNull(), "private")
				val fileToUpload = MultipartBody.Part.createFormData("file", file.fileName, requestFile)

				try {
					// execute() blocks the executor thread, so the files go out strictly one at a
					// time.
					val response = filesApi.uploadFile(companyId, fileToUpload, start).execute()
					if (response.isSuccessful) {
						successfullyUploaded.add(UploadResult(response.body()!!, file))

						// After the third file of three succeeds, onProgress receives 2.
						val p = fileIndex
						mainHandler.post({ listener.onProgress(p) })
					} else {

						val err = response.message()
						if (tempFile != null) tempFile!!.delete()
						tempFile = null
						// Results collected so far are not passed to the listener, and the
						// remaining files are skipped.
						mainHandler.post({ listener.onError(response.message()) })
						uploading = false
						// Leaves the executor task, so neither the later files nor onSuccess run.
						return@execute
					}
				} catch (e: IOException) {
					val err = e.message
					if (tempFile != null) tempFile!!.delete()
					tempFile = null
					mainHandler.post({ listener.onError(e.message, e) })
					uploading = false
					return@execute
				}

				// Clean up
				try {
					// Reached only after a successful response, so failed files keep their read
					// grant.
					context.contentResolver.releasePersistableUriPermission(file.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
				} catch (t: Throwable) {
					// no-op
				}

				// Only the scaled file is deleted here; the raw cache copy remains.
				if (tempFile != null) tempFile!!.delete()
				tempFile = null
			}

			// Passes every result in input order once all files have been sent.
			mainHandler.post(Runnable({ listener.onSuccess(successfullyUploaded) }))

			// Cleared after onSuccess is posted, so a new upload may start even before the
			// listener has run.
			uploading = false
		})

	}
}
