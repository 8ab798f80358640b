/*
 * Lets an implementer write only onFilePathReady; onFileReady passes the path through unchanged.
 */
package upload

import download.FileDownloadCallback

/**
 * Download result where onFilePathReady is onFileReady.
 */
interface DownloadListener : FileDownloadCallback {
	fun onFilePathReady(filePath: String)

	override fun onFileReady(filePath: String) = onFilePathReady(filePath)
}
