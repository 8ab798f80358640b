/*
 * Holds one observable booking event stream for screens that share this view model.
 */
package com.ixretec.ixretec.ui.booking.form

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Booking
import livedata.SingleEventLiveData

class SelectedBookingViewModel : ViewModel() {
	val bookingEvent = SingleEventLiveData<Booking>()
}
