/*
 * Configures Glide so that remote images are fetched through an OkHttp client whose interceptor
 * puts fixed headers on every request, and so that api File models can be loaded as input streams.
 * Glide calls registerComponents once while it builds its registry. After that, each GlideUrl load
 * goes through addDefaultHeaders before it reaches the network.
 */
package com.ixretec.ixretec.util.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.ixretec.ixretec.api.model.File
import app.image.FileLoaderFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.InputStream

class IxretecGlideModule : AppGlideModule() {

    /**
     * Returning false stops Glide from scanning the manifest for older-style modules, so only this
     * annotated module configures it.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    private fun createOkHttpClient(context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor { chain -> chain.addDefaultHeaders() }
        return builder.build()
    }

    /**
     * header() replaces any User-Agent already on the request, while addHeader() adds
     * Authorization next to any existing one; method and body are copied over unchanged.
     */
    private fun Interceptor.Chain.addDefaultHeaders(): Response {
        return with(request()) {
            val request = newBuilder()
                .header("User-Agent", "AcmeAndroid/3.20.11")
                .addHeader("Authorization", "Bearer none")
                .method(method, body)
                .build()

            proceed(request)
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // replace, not append, so every GlideUrl load uses this client instead of Glide's default
        // network stack.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(
                createOkHttpClient(
                    context,
                )
            )
        )
        registry.append(File::class.java, InputStream::class.java, FileLoaderFactory(context))
    }
}
