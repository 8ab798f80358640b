package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How one turnover field of a report changed compared to earlier periods.
 */
class TurnoverDeltas(
    @SerializedName("turnover_field_id") val turnoverFieldId: String? = null,
    @SerializedName("previous_period") val previousPeriod: TurnoverDelta? = null
) : Serializable
