package form

import upload.selection.SelectedFile

/**
 * The files chosen to answer an upload question.
 */
data class UploadInput(val files: List<SelectedFile>)
