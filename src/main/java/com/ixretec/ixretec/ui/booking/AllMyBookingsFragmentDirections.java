/*
 * Builds the action from the full bookings list to a booking's detail, carrying the booking id
 * and, when set, the screen it was opened from.
 */
package com.ixretec.ixretec.ui.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * The actions of the allMyBookingsFragment destination of nav_booking, as Safe Args generates them.
 */
public class AllMyBookingsFragmentDirections {
    private AllMyBookingsFragmentDirections() {
    }

    @NonNull
    public static ActionBookingDetail actionBookingDetail(@NonNull String bookingId) {
        Bundle arguments = new Bundle();
        // source is put only when setSource is called, so otherwise the detail screen reads it as
        // null.
        arguments.putString("bookingId", bookingId);
        return new ActionBookingDetail(arguments);
    }

    /**
     * Opens one booking; the source says which screen it was opened from.
     */
    public static class ActionBookingDetail extends BookingDirections {
        ActionBookingDetail(@NonNull Bundle arguments) {
            super(R.id.action_booking_detail, arguments);
        }

        @NonNull
        public ActionBookingDetail setSource(@Nullable String source) {
            arguments.putString("source", source);
            return this;
        }
    }
}
