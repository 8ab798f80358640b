/*
 * Receives a download's outcome: the local file path, or the exception that stopped it.
 */
package download

/**
 * Result of LocationHelper.download: the local path of the downloaded file, or the failure.
 * Called on the main thread.
 */
interface FileDownloadCallback {
    fun onFileReady(filePath: String)
    fun onError(e: Exception)
}
