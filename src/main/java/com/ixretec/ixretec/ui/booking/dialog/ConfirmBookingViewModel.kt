/*
 * Turns a booking status change into a repository call and exposes its progress as LiveData for
 * the confirm dialog to observe.
 */
package com.ixretec.ixretec.ui.booking.dialog

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.UpdateBookingStatus
import com.ixretec.ixretec.mvp.Resource
import repositories.BookingRepository2 as BookingRepository

class ConfirmBookingViewModel @ViewModelInject constructor(
        private val bookingRepository: BookingRepository
) : ViewModel() {

    /**
     * The liveData block runs once the result is observed. Observers first get a loading Resource
     * with no data, then whatever Resource the repository returns.
     */
    fun updateStatus(
            bookingId: String,
            status: Booking.ApprovalState,
            note: String?
    ): LiveData<Resource<Booking>> = liveData {
        emit(Resource.loading(null))
        val update = UpdateBookingStatus(status, note)
        val result = bookingRepository.updateBookingStatus(bookingId, update)
        emit(result)
    }
}
