package com.ixretec.ixretec.api.model

/**
 * The price of the current selection: the [rate], the [calculated] total and an HTML
 * [indication].
 */
data class BookingSlotSelectionPrice(
    val rate: String? = null,
    val calculated: String? = null,
    val indication: String? = null
)
