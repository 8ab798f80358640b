/*
 * Receives the result of a file download started by CustomServiceFragment and opens the saved file
 * through the fragment's downloader, showing a snackbar when either the download or the opening
 * fails.
 */
package com.ixretec.ixretec.ui.services

import android.content.ActivityNotFoundException
import com.ixretec.ixretec.api.model.File
import com.chainelsbv.ixretec.diskuss.R
import upload.DownloadListener

class FileOpenCallback(
    private val fragment: CustomServiceFragment,
    private val file: File,
) : DownloadListener {
    override fun onError(e: Exception) {
        e.message
        fragment.showSnackbar(R.string.snackbar_open_file_receiver_error)
    }

    override fun onFilePathReady(filePath: String) {
        try {
            // A missing viewer app and an IllegalArgumentException show different messages.
            fragment.fileDownloader.openFile(filePath, file)
        } catch (e: ActivityNotFoundException) {
            fragment.showSnackbar(R.string.snackbar_open_file_error)
        } catch (e: IllegalArgumentException) {
            e.message
            fragment.showSnackbar(R.string.snackbar_open_file_receiver_error)
        }
    }
}
