/*
 * Same forwarding as DownloadListener, with onSuccess as the method implementers write.
 */
package upload

/**
 * Download result where onSuccess is onFileReady.
 */
interface FileDownloadCallback : download.FileDownloadCallback {
	fun onSuccess(filePath: String)

	override fun onFileReady(filePath: String) = onSuccess(filePath)
}
