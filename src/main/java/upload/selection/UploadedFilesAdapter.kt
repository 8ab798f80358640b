/*
 * Shows SelectedFile rows in a RecyclerView using the layout passed in. Image files get a preview
 * loaded from their URI, other files an icon for their MIME type, and the row's action button
 * hands the file to the listener. updateFiles replaces the list and dispatches only the
 * differences found by FileDiffCallback.
 */
package upload.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.contacts.FileListAdapter
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.image.ImageLoader
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.chainelsbv.ixretec.diskuss.R

class UploadedFilesAdapter(
    private val context: Context,
    private val layoutId: Int,
    private val actionListener: FilePickerFragment.OnFileClickListener
) : RecyclerView.Adapter<UploadedFilesAdapter.FileViewHolder>() {

    class FileViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView)

    /**
     * Both checks use data class equality, so a file whose fields differ counts as a removal plus
     * an insertion, never as a content change.
     */
    class FileDiffCallback(
        private val oldList: List<SelectedFile>,
        private val newList: List<SelectedFile>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Owned by the adapter. updateFiles refills this list in place rather than keeping the
     * caller's list.
     */
    private var files: MutableList<SelectedFile> = ArrayList()

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files[position]
        holder.itemView.findViewById<TextView>(ViewIds.fileNameText).text = file.fileName

        // Matches any MIME type starting with "image", such as "image/png".
        if (file.mimeType != null && file.mimeType.startsWith("image")) {
            // Profile item layouts use applyBooleanWithContext instead of centerCrop.
            if (layoutId == R.layout.uploaded_file_profile_item) {
                ImageLoader
                    .with(context)
                    .load(file.uri)
                    .applyBooleanWithContext(true, context)
                    .into(holder.itemView.findViewById<ImageView>(ViewIds.fileIcon))
            } else {
                ImageLoader
                    .with(context)
                    .load(file.uri)
                    .centerCrop()
                    .into(holder.itemView.findViewById<ImageView>(ViewIds.fileIcon))
            }
        } else {
            holder.itemView.findViewById<ImageView>(ViewIds.fileIcon)
                .setImageDrawable(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        context,
                        FileListAdapter.iconForMimeType(file.mimeType)
                    )
                )
        }

        // Set on every bind, so a recycled holder reports the file now at its position.
        holder.itemView.findViewById<ImageButton>(ViewIds.fileActionButton).setOnClickListener {
            actionListener.onFileClicked(
                file
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        return FileViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    fun updateFiles(newfiles: List<SelectedFile>) {
        // The callback reads files directly, so the diff must be computed before files is cleared
        // and refilled.
        val diff = DiffUtil.calculateDiff(FileDiffCallback(files, newfiles))
        files.clear()
        files.addAll(newfiles)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return files.size
    }
}
