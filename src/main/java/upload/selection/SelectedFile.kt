/*
 * A picked file. The default random uuid keeps repeated picks of one URI unequal.
 */
package upload.selection

import android.net.Uri
import java.util.UUID

data class SelectedFile(
    val uri: Uri,
    val fileName: String,
    val mimeType: String?,
    val uuid: UUID = UUID.randomUUID(),
    val existingId: String? = null
)
