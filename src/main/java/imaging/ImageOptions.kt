/*
 * Glide options that centre-crop an image so that it fills its view.
 */
package imaging

import com.bumptech.glide.request.RequestOptions

/**
 * Request options for cover images: centre-cropped to fill their view.
 */
object ImageOptions {
    @JvmStatic
    fun options(): RequestOptions = RequestOptions.centerCropTransform()
}
