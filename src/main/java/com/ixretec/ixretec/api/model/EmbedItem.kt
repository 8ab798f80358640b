package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An embedded link of a message (oEmbed style), e.g. a YouTube video.
 */
data class EmbedItem(
    val url: String = "",
    val title: String? = null,
    @SerializedName("provider_name") val providerName: String = "",
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
) : Serializable
