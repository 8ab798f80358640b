/*
 * Maps a File to the URL Glide downloads and picks a smaller rendition for small targets; only
 * image files are accepted.
 */
package app.image

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.util.dpToPx as dp2px
import java.io.InputStream
import kotlin.math.max

class FileModelLoader(private val context: Context, concreteLoader: ModelLoader<GlideUrl, InputStream>?) : BaseGlideUrlLoader<File>(concreteLoader) {

    override fun handles(model: File): Boolean {
        return model.isImage
    }

    override fun getUrl(model: File, width: Int, height: Int, options: Options): String? {
        // The longer requested side picks the rendition. For example, 300×200 uses 300, which is
        // converted with dp2px and compared with 400.
        val targetSize = max(width, height)
        val targetSizeDp = context.dp2px(targetSize.toFloat())
        val url = if (targetSizeDp < 400)
            model.resizedUrl ?: model.url
        else
            model.resizedUrlLargeOrOriginal

        // Falls back to the plain url when the chosen rendition is null.
        return url ?: model.url
    }
}
