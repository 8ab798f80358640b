/*
 * Reads the booking detail screen's arguments from its bundle: bookingId is required and source
 * may be absent.
 */
package com.ixretec.ixretec.ui.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * The arguments of the singleBookingFragment destination of nav_booking, as Safe Args generates
 * them: the booking and the screen it was opened from.
 */
public class BookingFragmentArgs implements NavArgs {
    @NonNull
    private final String bookingId;
    @Nullable
    private final String source;

    public BookingFragmentArgs(@NonNull String bookingId, @Nullable String source) {
        this.bookingId = bookingId;
        this.source = source;
    }

    @NonNull
    public static BookingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set before reading so that parcelled values in the bundle can be
        // restored.
        bundle.setClassLoader(BookingFragmentArgs.class.getClassLoader());
        String bookingId = bundle.getString("bookingId");
        // A missing bookingId throws IllegalArgumentException here, rather than surfacing later as
        // a null id.
        if (bookingId == null) {
            throw new IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue");
        }
        // source is null when the caller didn't set it, for example from
        // AllMyBookingsFragmentDirections without setSource; from the bookings page of the home
        // screen it is "my_bookings".
        return new BookingFragmentArgs(bookingId, bundle.getString("source"));
    }

    @NonNull
    public String getBookingId() {
        return bookingId;
    }

    @Nullable
    public String getSource() {
        return source;
    }
}
