/*
 * Builds Glide request options for three image styles: rounded corners or a circle crop, each with
 * an optional light gray border, and a tinted overlay with rounded corners. Sizes are given in dp
 * and converted with dp2px.
 */
package app.image

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.ixretec.ixretec.util.dpToPx as dp2px
import com.chainelsbv.ixretec.diskuss.R

object ImageTransforms {

    @JvmStatic
    fun applyRoundedBorder(options: BaseRequestOptions<*>, isBordered: Boolean, context: Context): BaseRequestOptions<*> {
        // Bordered: 3 dp radius, 1 dp border and 7 dp offset. Unbordered: plain 3 dp
        // RoundedCorners.
        val corners = if (isBordered) RoundedCornersWithBorder(context.dp2px(3f), context.dp2px(1f).toFloat(), ContextCompat.getColor(context, R.color.lightGray), context.dp2px(7f).toFloat()) else RoundedCorners(context.dp2px(3f))
        return options.transform(corners)
    }

    @JvmStatic
    fun applyCircleBorder(options: BaseRequestOptions<*>, isBordered: Boolean, context: Context): BaseRequestOptions<*> {
        val circleTransform = if (isBordered) CircleBorderTransformation(context.dp2px(1f).toFloat(), ContextCompat.getColor(context, R.color.lightGray)) else CircleCrop()
        return options.transform(circleTransform)
    }

    @JvmStatic
    fun applyDarkenOverlay(options: BaseRequestOptions<*>, @ColorRes overlayColor: Int, context: Context): BaseRequestOptions<*> {
        // Order matters. CenterCrop first sizes the bitmap to the target, because
        // DarkenTransformation draws its source at the origin unscaled. Rounding runs last, so the
        // corners of the tinted result are cut away.
        return options
            .centerCrop()
            .transform(
                CenterCrop(),
                DarkenTransformation(ContextCompat.getColor(context, overlayColor)),
                RoundedCorners(context.dp2px(6f))
            )
    }
}
