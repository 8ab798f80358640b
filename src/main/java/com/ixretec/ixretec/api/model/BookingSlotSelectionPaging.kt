package com.ixretec.ixretec.api.model

/**
 * The page of the slot form, as seconds since the epoch: the shown one and its neighbours.
 */
data class BookingSlotSelectionPaging(
    val current: Int = 0,
    val next: Int? = null,
    val prev: Int? = null
)
