package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body that approves, declines or cancels a booking, with an optional note.
 */
data class UpdateBookingStatus(
    @SerializedName("approval_state") val approvalState: Booking.ApprovalState? = null,
    val note: String? = null
)
