/*
 * Keeps the current file selection in LiveData. Each mutator copies the list, changes the copy and
 * assigns it back with setValue, so observers get a new list object and calls must run on the main
 * thread.
 */
package upload.selection

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import upload.FileNameUtils

class SelectedFilesViewModel(application: Application) : AndroidViewModel(application) {

    private val selectedFiles = MutableLiveData<List<SelectedFile>>(emptyList())
    /**
     * Emits nothing when the assigned list equals the previous one, as when addUniqueFiles adds
     * nothing.
     */
    private val files = selectedFiles.distinctUntilChanged()

    /**
     * Takes the display name through FileNameUtils, or the last path segment when the query
     * returns no cursor. mimeType may be null.
     */
    private fun createFile(uri: Uri): SelectedFile {

        val context = getApplication<Application>()

        val fileName: String

        val cursor = context.contentResolver.query(uri, null, null, null, null)
        if (cursor == null) {
            fileName = uri.lastPathSegment!!
        } else {
            cursor.moveToFirst()
            fileName = FileNameUtils.getFileName(cursor)
            cursor.close()
        }

        val mimeType = context.contentResolver.getType(uri)
        return SelectedFile(uri, fileName, mimeType)
    }

    fun addFile(uri: Uri) {

        val addFile = createFile(uri)

        val files = selectedFiles.value!!.toMutableList()
        files.add(addFile)
        selectedFiles.value = files
    }

    /**
     * Matches on existingId alone, and the list grows as it goes, so repeats within files are
     * dropped too. Null equals null here: a new file without an existingId is skipped if a
     * selected file, such as one from addFile, also lacks one.
     */
    fun addUniqueFiles(files: List<SelectedFile>) {

        // skip files whose existingId is already in the selection
        val currentFiles = selectedFiles.value!!.toMutableList()
        files.forEach { newFile ->
            if (!currentFiles.any { existingFile ->
                    existingFile.existingId == newFile.existingId
                }) {
                currentFiles.add(newFile)
            }
        }

        selectedFiles.value = currentFiles
    }

    fun addUris(uris: List<Uri>) {

        val newFiles = ArrayList<SelectedFile>()
        uris.forEach { uri ->
            newFiles.add(createFile(uri))
        }

        val currentFiles = selectedFiles.value!!.toMutableList()
        currentFiles.addAll(newFiles)
        selectedFiles.value = currentFiles
    }

    fun removeFile(file: SelectedFile) {

        val currentFiles = selectedFiles.value!!.toMutableList()
        currentFiles.remove(file)
        selectedFiles.value = currentFiles
    }

    fun getFiles(): LiveData<List<SelectedFile>> {
        return files
    }
}
