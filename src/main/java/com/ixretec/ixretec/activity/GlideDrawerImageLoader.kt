/*
 * Supplies the drawer library with images loaded through the ImageLoader imported as GlideApp. set
 * picks a placeholder from the drawer tag and starts a load into the view, using a circular crop
 * for profile tags. placeholder gives the drawable shown before any load starts, and cancel clears
 * a pending load on a view. MainActivity registers an instance through DrawerImageLoader.init, so
 * every drawer image passes through here.
 */
package com.ixretec.ixretec.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chainelsbv.ixretec.diskuss.R
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import app.image.ImageLoader as GlideApp

/**
 * Drawer image loader that loads the drawer images with `Glide`
 */
class GlideDrawerImageLoader : AbstractDrawerImageLoader() {
    /**
     * The account header tag and "customUrlItem" swap the caller's placeholder for the cover
     * placeholder. Every other tag keeps the one passed in, which may be null.
     */
    override fun set(imageView: ImageView, uri: Uri, placeholder: Drawable?, tag: String?) {
        // define our placeholder
        var placeholderTemp: Drawable? = placeholder

        // define different placeholders for different imageView targets
        if (DrawerImageLoader.Tags.ACCOUNT_HEADER.name == tag) {
            placeholderTemp = ContextCompat.getDrawable(imageView.context, R.drawable.placeholder_cover)
        } else if ("customUrlItem" == tag) {
            placeholderTemp = ContextCompat.getDrawable(imageView.context, R.drawable.placeholder_cover)
        }

        // profile images are loaded in the round profile style
        if (DrawerImageLoader.Tags.PROFILE.name == tag || DrawerImageLoader.Tags.PROFILE_DRAWER_ITEM.name == tag) {
            // Both profile tags get a circular crop. Unlike the branch below, this one sets no
            // error drawable.
            GlideApp.with(imageView.context).load(uri).placeholder(placeholderTemp).circleCrop().applyBooleanWithContext(true, imageView.context).into(imageView)
        } else {
            // Every other tag shows the same drawable while loading and when the load fails.
            GlideApp.with(imageView.context).load(uri).placeholder(placeholderTemp).error(placeholderTemp).into(imageView)
        }
    }

    /**
     * A null tag, the account header tag and "customUrlItem" all map to the cover placeholder. The
     * two profile tags map to the circle drawable, and any other tag falls back to the library
     * default.
     */
    override fun placeholder(ctx: Context, tag: String?): Drawable? {
        // pick the placeholder that fits the tag
        return when {
            tag == null -> ContextCompat.getDrawable(ctx, R.drawable.placeholder_cover)
            DrawerImageLoader.Tags.ACCOUNT_HEADER.name == tag -> ContextCompat.getDrawable(ctx, R.drawable.placeholder_cover)
            "customUrlItem" == tag -> ContextCompat.getDrawable(ctx, R.drawable.placeholder_cover)
            DrawerImageLoader.Tags.PROFILE.name == tag || DrawerImageLoader.Tags.PROFILE_DRAWER_ITEM.name == tag -> ContextCompat.getDrawable(ctx, R.drawable.circle)
            else -> super.placeholder(ctx, tag)
        }
    }

    /**
     * Clears any load that set started for this view, so a reused drawer view does not later
     * receive an older image.
     */
    override fun cancel(imageView: ImageView?) {
        // cancel already running tasks
        GlideApp.with(imageView!!.context).clear(imageView)
    }
}
