package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether one account field ("email", "phone") is hidden from other members.
 */
class PrivacySetting(
    val field: String = "",
    @SerializedName("is_hidden") val isHidden: Boolean = false
) : Serializable
