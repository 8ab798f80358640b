/*
 * Gives two booking home actions names of their own: actionAllBookings returns the generated
 * actionCheckAvailability, and actionServiceBooking returns actionFilterCategories carrying
 * serviceId.
 */
package di;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixretec.ixretec.ui.booking.BookingHomeFragmentDirections;

/**
 * The actions the bookables page of the booking home takes: its date button picks the time to
 * book from (the availability sheet), its service button filters the categories of the service.
 */
public final class BookingNavigation {
    private BookingNavigation() {
    }

    @NonNull
    public static NavDirections actionAllBookings() {
        return BookingHomeFragmentDirections.actionCheckAvailability();
    }

    @NonNull
    public static NavDirections actionServiceBooking(@NonNull String serviceId) {
        return BookingHomeFragmentDirections.actionFilterCategories(serviceId);
    }
}
