/*
 * Wraps one signed change together with its server-formatted text; isPositive and isNegative
 * depend only on the sign.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One change of a turnover field's amount, e.g. compared to the previous period: its value and how
 * the server formats it (e.g. "+12%").
 */
class TurnoverDelta(
    val value: Double = 0.0,
    @SerializedName("formatted_value") val formattedValue: String? = null
) : Serializable {

    /**
     * Zero, the default, counts as neither positive nor negative.
     */
    val isPositive: Boolean
        get() = value > 0

    val isNegative: Boolean
        get() = value < 0
}
