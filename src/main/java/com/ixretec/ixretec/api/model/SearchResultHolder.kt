/*
 * Wraps one search hit with an optional score; the JSON key object fills obj.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class SearchResultHolder<T>(
    val id: String,
    val score: Float?,
    val type: String,
    @SerializedName("object") val obj: T?
)
