package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An option of a choice question, or a row of a star question. Compared by value, so "other"
 * answers with the same text collapse into one option.
 */
data class SurveyOption(
    val id: Int = 0,
    val value: String = "",
    @SerializedName("is_other_option") val isOtherOption: Boolean = false
) : Serializable
