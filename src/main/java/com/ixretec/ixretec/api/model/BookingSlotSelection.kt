package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The slot selection form of a bookable: one page of slot rows with the current selection and
 * its price.
 */
data class BookingSlotSelection(
    @SerializedName("selected") val selection: BookingSlotSelectionSelected = BookingSlotSelectionSelected(),
    val price: BookingSlotSelectionPrice? = null,
    val paging: BookingSlotSelectionPaging = BookingSlotSelectionPaging(),
    @SerializedName("rows") val slots: List<BookingSlotSelectionRow> = emptyList()
)
