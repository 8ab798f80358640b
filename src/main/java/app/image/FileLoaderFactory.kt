/*
 * Lets Glide load File models: build wraps the loader Glide already has for GlideUrl-to-stream
 * fetches in a FileModelLoader, which turns each File into a URL that this loader then downloads.
 */
package app.image

import android.content.Context
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.ixretec.ixretec.api.model.File
import java.io.InputStream

class FileLoaderFactory(private val context: Context) : ModelLoaderFactory<File, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<File, InputStream> {
        // Build a loader around the raw network communication.
        return FileModelLoader(context, multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        )
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun teardown() {}
}
