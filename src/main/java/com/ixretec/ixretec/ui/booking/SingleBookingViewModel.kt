/*
 * Exposes one booking, whose id comes from the saved-state key "bookingId", as LiveData from the
 * repository flow with null emissions dropped, plus its lines mapped from each emission.
 */
package com.ixretec.ixretec.ui.booking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import com.ixretec.ixretec.mvp.Resource
import repositories.BookingRepository2

class SingleBookingViewModel(
    savedStateHandle: SavedStateHandle,
    private val bookingRepo: BookingRepository2
): ViewModel() {

    /**
     * The assertion throws when the view model is created without this key.
     */
    private val bookingId = savedStateHandle.get<String>("bookingId")!!

    private val bookingFlow = bookingRepo.getBooking(bookingId)

    /**
     * Booking observed from the repository
     */
    val booking = bookingFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    /**
     * Lines of a specific booking
     */
    val bookingLines = booking.map { transform(it) }

    /**
     * Each call returns a new LiveData that first emits loading with no data, then the
     * repository's refresh result; the id parameter is independent of bookingId.
     */
    fun refreshBooking(bookingId: String) = liveData {
        emit(Resource.loading(data = null))
        val response = bookingRepo.refreshBooking(bookingId)
        emit(response)
    }

}
