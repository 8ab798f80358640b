package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Currency

/**
 * The amount of a [MoneyAnswer]: the raw number as text (value), its currency and how it is shown.
 */
data class MoneyAnswerValue(
    val amount: String? = null,
    val currency: Currency? = null,
    @SerializedName("formatted_value") val formattedValue: String? = null,
    val value: String? = null
) : Serializable
