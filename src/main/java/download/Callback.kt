/*
 * Lets a listener implement onPathReady; onFileReady forwards the downloaded file's path to it.
 */
package download

/**
 * Download result under the name used with LocationHelper.open(file, callback): onPathReady is
 * onFileReady.
 */
interface Callback : FileDownloadCallback {
    fun onPathReady(path: String)

    override fun onFileReady(filePath: String) = onPathReady(filePath)
}
