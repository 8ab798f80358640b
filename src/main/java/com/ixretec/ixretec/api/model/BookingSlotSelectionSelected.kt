package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The current selection of the slot form: its display date and duration, and the keys of its
 * first and last period.
 */
data class BookingSlotSelectionSelected(
    val date: String? = null,
    val duration: String? = null,
    @SerializedName("start_period_key") val startPeriodKey: String? = null,
    @SerializedName("end_period_key") val endPeriodKey: String? = null,
    @SerializedName("selected_periods") val selectedPeriods: List<TurnoverPeriod>? = null
)
