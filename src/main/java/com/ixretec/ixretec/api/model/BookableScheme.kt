package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How many slots one booking of a [Bookable] must and may span; no [maxSlots] means no maximum.
 */
data class BookableScheme(
    @SerializedName("min_slots") val minSlots: Int = 1,
    @SerializedName("max_slots") val maxSlots: Int? = null
) : Serializable
