/*
 * Gson maps each lowercase wire string to one of these constants, and each block subclass sets its
 * own constant as the default.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a service page block; its `type` field picks the [ContentBlock] subclass.
 */
enum class ContentBlockType {
    @SerializedName("text") TEXT,
    @SerializedName("button") BUTTON,
    @SerializedName("images") IMAGES,
    @SerializedName("files") FILES
}
