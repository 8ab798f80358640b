/*
 * Shows a pager of image attachments with one page per attachment. setAttachments replaces the
 * list and notifies the pager. instantiateItem then inflates a page, loads the attachment's
 * large-or-original URL into it through ImageLoader, reports the outcome to the optional load
 * listener, and routes taps to the optional click listener. Page views are kept by position while
 * attached, so getItem can return them until destroyItem drops them. Because getItemPosition
 * always answers POSITION_NONE, every notifyDataSetChanged makes the pager destroy and rebuild all
 * pages.
 */
package com.ixretec.ixretec.ui.services

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.contacts.AttachmentPagerAdapter
import app.image.ImageLoader
import app.ui.view.IndexedProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.api.model.File
import com.chainelsbv.ixretec.diskuss.R
import thumbnail.ThumbnailLoadListener

class ServiceImagePagerAdapter(
    private val context: Context,
    private val attachmentClickListener: AttachmentPagerAdapter.AttachmentClickListener?,
    private var loadListener: ThumbnailLoadListener?
) : PagerAdapter(), IndexedProvider {
    /**
     * Maps position to page view, but only for pages that are currently attached. instantiateItem
     * adds each entry and destroyItem removes it.
     */
    private val instantiatedViews = SparseArray<Any>()
    private val attachments = ArrayList<File>()
    /**
     * The key object returned by instantiateItem is the page view itself, so a plain equality
     * check identifies it.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        return attachments.size
    }

    /**
     * Reporting POSITION_NONE for every page means no page keeps its place after a data change. A
     * new attachment at an old position therefore always gets a fresh page.
     */
    override fun getItemPosition(any: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Returns null for any position whose page is not attached right now, such as one beyond the
     * pager's offscreen limit.
     */
    override fun getItem(position: Int): Any? {
        return instantiatedViews.get(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        instantiatedViews.remove(position)
        container.removeView(any as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val attachment = attachments[position]
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = when {
            // Only image attachments have a page layout. Any other type throws, so setAttachments
            // must be given images only. The null parent is fine because the view is added to the
            // container below.
            attachment.isImage() -> inflater.inflate(R.layout.service_image, null)
            else -> throw Exception()
        }
        val imageView = view.findViewById<ImageView>(R.id.ImageViewMessage)
        val url = attachment.resizedUrlLargeOrOriginal
        ImageLoader.with(context).load(url).apply(RequestOptions.centerCropTransform())
            .dontAnimate()
            .placeholder(R.drawable.image_placeholder)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    loadListener?.onFailed()
                    // Returning false leaves Glide's own failure handling in place, so the
                    // placeholder stays on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    loadListener?.onLoaded()
                    // Returning false lets Glide set the drawable on imageView itself.
                    return false
                }
            })
            .into(imageView)

        // A click handler is attached only when a listener was supplied, so without one the images
        // are not clickable.
        attachmentClickListener?.let {
            imageView.setOnClickListener {
                attachmentClickListener.onAttachmentClick(attachment, imageView, null)
            }
        }

        // The pager needs the view added to the container before instantiateItem returns it as the
        // key.
        container.addView(view)
        instantiatedViews.put(position, view)
        return view
    }

    fun setAttachments(attachments: List<File>) {
        // This compares the lists element by element. A list with equal contents skips the clear
        // and the notify, which spares a full page rebuild.
        if (attachments != this.attachments) {
            this.attachments.clear()
            this.attachments.addAll(attachments)
            notifyDataSetChanged()
        }
    }
}
