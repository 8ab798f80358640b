package transform

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.math.roundToInt

/**
 * Shared Glide transformations for list images.
 */
object Transformations {

    /**
     * Centre-crops and rounds the corners by 6dp, as app.image.ImageTransforms does for its
     * overlay images.
     */
    @JvmStatic
    fun rounded(): Transformation<Bitmap> =
        MultiTransformation(CenterCrop(), RoundedCorners((6 * Resources.getSystem().displayMetrics.density).roundToInt()))
}
