package app.image

import android.content.Context
import com.bumptech.glide.RequestBuilder

/**
 * Circle-crops the request, with a thin light grey border when bordered is true.
 */
@Suppress("UNCHECKED_CAST")
fun <T> RequestBuilder<T>.withBorder(bordered: Boolean, context: Context): RequestBuilder<T> =
    ImageTransforms.applyCircleBorder(this, bordered, context) as RequestBuilder<T>
