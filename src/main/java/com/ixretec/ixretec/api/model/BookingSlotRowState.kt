/*
 * Lists the pick states of a slot row, which Gson maps from the lowercase strings in the JSON.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a slot row can be picked, is full, or is part of the current selection.
 */
enum class BookingSlotRowState {
    @SerializedName("available") AVAILABLE,
    @SerializedName("unavailable") UNAVAILABLE,
    @SerializedName("selected") SELECTED
}
