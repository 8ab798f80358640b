package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A device registered for push messages: its messaging token, the app package and a model name.
 */
class Device(
    val code: String = "",
    @SerializedName("package_name") val packageName: String = "",
    val name: String = ""
)
