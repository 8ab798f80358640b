package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The brand a community belongs to; a brand other than this app's own may have its own app.
 */
data class Brand(
    val id: String = "",
    val name: String = "",
    val subdomain: String = "",
    val logo: File? = null,
    @SerializedName("primary_color") val primaryColor: String? = null,
    @SerializedName("app_links") val appLinks: AppLinks = AppLinks()
) : Serializable
