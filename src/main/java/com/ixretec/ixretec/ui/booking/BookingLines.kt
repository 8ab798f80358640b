package com.ixretec.ixretec.ui.booking

import com.ixretec.ixretec.api.model.Booking

/**
 * The lines of a booking that decide which actions it offers: its permissions, such as
 * "booking.booking.state.cancel". Null while there is no booking.
 */
fun transform(booking: Booking?): List<String>? = booking?.permissions
