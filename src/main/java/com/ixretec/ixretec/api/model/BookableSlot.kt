package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * One of a [Bookable]'s upcoming slots, shown on its card.
 */
data class BookableSlot(
    val name: String = "",
    val state: BookingSlotRowState? = null
) : Serializable
