/*
 * Pairs the API file record returned by an upload with its local selection.
 */
package upload

import com.ixretec.ixretec.api.model.File
import upload.selection.SelectedFile

data class UploadResult(val file: File, val selectedFile: SelectedFile)
