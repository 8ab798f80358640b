/*
 * Shows a service's content blocks in a RecyclerView and passes taps on buttons, files and images
 * to a BlockListener. getItemViewType turns each block's content type into a number from 0 to 3,
 * onCreateViewHolder turns that number into a layout, and onBindViewHolder fills whichever views
 * that layout holds. BlockViewHolder looks up all six view ids in every layout, so views that are
 * not in a layout are null, and binding uses safe calls for them. Image blocks get a pager whose
 * height is reset through PagerHeightCallback each time an image finishes loading.
 */
package com.ixretec.ixretec.ui.services

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.AttachmentPagerAdapter
import app.contacts.BaseContentAdapter
import app.contacts.FileListAdapter
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.ButtonContentBlock
import com.ixretec.ixretec.api.model.ContentBlock
import com.ixretec.ixretec.api.model.ContentBlockType
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FileContentBlock
import com.ixretec.ixretec.api.model.ImageContentBlock
import com.ixretec.ixretec.api.model.TextContentBlock
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.WrapContentHeightViewPager
import com.chainelsbv.ixretec.diskuss.R
import files.FileSelectListener
import me.relex.circleindicator.CircleIndicator
import thumbnail.ThumbnailLoadListener as PagerCallback

class ServiceBlockAdapter(context: Context, private val listener: BlockListener) : BaseContentAdapter<ContentBlock, ServiceBlockAdapter.BlockViewHolder>(context) {

    override fun onBindViewHolder(viewHolder: BlockViewHolder, position: Int) {
        val block = getItem(position)

        if (block is TextContentBlock) {
            // Only non-empty text is parsed. LinkMovementMethod makes links inside the parsed HTML
            // respond to taps.
            if (block.text.isNotEmpty()) {
                viewHolder.textView?.text = HtmlUtils.trimTrailingWhitespace(HtmlUtils.fromHtml(block.text))
                viewHolder.textView?.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        if (block is ButtonContentBlock) {
            viewHolder.button?.text = HtmlUtils.fromHtml(block.text)
            viewHolder.button?.setOnClickListener {
                listener.onButtonClick(block)
            }
        }

        if (block is FileContentBlock) {
            // A null file is dropped here, and directory selections do nothing, so only real files
            // reach listener.onFileClick.
            val fileClickListener = object : FileSelectListener {
                override fun onFileSelected(file: File?) {
                    if (file != null) {
                        listener.onFileClick(file)
                    }
                }

                override fun onDirectorySelected(directory: Directory?) {}
            }
            // A new FileListAdapter and layout manager are created on every bind and replace the
            // ones left on a recycled holder.
            val filesAdapter = FileListAdapter(context, fileClickListener, false)
            viewHolder.filesRecycler?.adapter = filesAdapter
            viewHolder.filesRecycler?.layoutManager = LinearLayoutManager(context)
            filesAdapter.setItems(block.files)
        }

        if (block is ImageContentBlock) {
            val attachmentClickListener = object : AttachmentPagerAdapter.AttachmentClickListener {
                override fun onAttachmentClick(attachedFile: File, imageView: View, transitionName: String?) {
                    listener.onImageClick(attachedFile, imageView, transitionName)
                }
            }
            // Each loaded image calls back into this holder so the pager is measured again for the
            // new content.
            val pagerCallback = PagerHeightCallback(viewHolder)
            val imagesAdapter = ServiceImagePagerAdapter(context, attachmentClickListener, pagerCallback)
            // The image layout must contain attachmentPager, left_nav and right_nav. These !!
            // assertions throw for a holder without them, and after them pager and the nav buttons
            // can be used without safe calls.
            viewHolder.pager!!.adapter = imagesAdapter
            imagesAdapter.setAttachments(block.files)

            viewHolder.leftNav!!.setOnClickListener {
                val currentItem = viewHolder.pager.currentItem
                // On the first page a left tap sets the page to 0 again, so it stays on the first
                // image.
                when {
                    currentItem > 0 -> viewHolder.pager.currentItem = currentItem - 1
                    currentItem == 0 -> viewHolder.pager.currentItem = currentItem
                }
            }

            viewHolder.rightNav!!.setOnClickListener {
                viewHolder.pager.currentItem = viewHolder.pager.currentItem + 1
            }

            val indicator: CircleIndicator = viewHolder.itemView.findViewById(R.id.attachmentPagerIndicator)


            // The arrows and the dot indicator appear only for two or more images. For example, a
            // block with one file hides all three.
            if (imagesAdapter.count > 1) {
                viewHolder.leftNav.show()
                viewHolder.rightNav.show()
                indicator.show()
                indicator.setViewPager(viewHolder.pager)
            } else {
                viewHolder.leftNav.hide()
                viewHolder.rightNav.hide()
                indicator.hide()
            }
            // Going back to page 0 keeps a recycled holder from opening on the page it showed for
            // an earlier block.
            viewHolder.pager.currentItem = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
        // These numbers must match the ones returned by getItemViewType. Any other view type
        // throws.
        val layout = when (viewType) {
            0 -> R.layout.service_block_text
            1 -> R.layout.service_block_button
            2 -> R.layout.service_block_images
            3 -> R.layout.service_block_files
            else -> throw Exception()
        }
        return ViewHolderFactory.create(layout, parent)
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so these four cases cover every ContentBlockType.
        return when (getItem(position).aContentType()) {
            ContentBlockType.TEXT -> 0
            ContentBlockType.BUTTON -> 1
            ContentBlockType.IMAGES -> 2
            ContentBlockType.FILES -> 3
        }
    }

    interface BlockListener {
        fun onFileClick(file: File)
        fun onButtonClick(block: ButtonContentBlock)
        fun onImageClick(file: File, view: View, transitionName: String?)
    }

    /**
     * Every view is nullable because each layout holds only the views for its own type. For
     * example, in a text layout button, filesRecycler and pager are null.
     */
    class BlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView? = itemView.findViewById(R.id.service_text_block)
        val button: Button? = itemView.findViewById(R.id.service_button)
        val filesRecycler: RecyclerView? = itemView.findViewById(R.id.service_files_recycler_view)
        val pager: WrapContentHeightViewPager? = itemView.findViewById(R.id.attachmentPager)
        val leftNav: ImageButton? = itemView.findViewById(R.id.left_nav)
        val rightNav: ImageButton? = itemView.findViewById(R.id.right_nav)
    }

    /**
     * onLoaded sets the pager's cHeight to 0 and asks for a new layout, so the pager is measured
     * again after an image arrives. onFailed does nothing, so a failed load leaves the pager as it
     * was.
     */
    private class PagerHeightCallback(val holder: BlockViewHolder) : PagerCallback {
        override fun onLoaded() {
            holder.pager?.cHeight = 0
            holder.pager?.requestLayout()
        }

        override fun onFailed() {
        }
    }

    private companion object ViewHolderFactory {
        fun create(layoutId: Int, parent: ViewGroup): BlockViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return BlockViewHolder(view)
        }
    }
}
