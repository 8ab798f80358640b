/*
 * Builds the actions that leave the booking detail screen: confirming a new approval state and
 * opening the booked bookable.
 */
package com.ixretec.ixretec.ui.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.api.model.Booking;

/**
 * The actions of the singleBookingFragment destination of nav_booking, as Safe Args generates them.
 */
public class BookingFragmentDirections {
    private BookingFragmentDirections() {
    }

    /**
     * Asks to confirm the new approval state of the booking.
     */
    @NonNull
    public static BookingDirections actionApprovalState(@NonNull Booking.ApprovalState newState, @NonNull String bookingId) {
        Bundle arguments = new Bundle();
        // The enum is stored as Serializable and read back by ConfirmBookingStatusDialogArgs under
        // the same key, "newState".
        arguments.putSerializable("newState", newState);
        arguments.putString("bookingId", bookingId);
        return new BookingDirections(R.id.action_approval_state, arguments);
    }

    @NonNull
    public static BookingDirections actionToBookable(@NonNull String bookableId, @Nullable String origin) {
        Bundle arguments = new Bundle();
        arguments.putString("bookableId", bookableId);
        // origin may be null, and BookableFragmentArgs then reads it as null.
        arguments.putString("origin", origin);
        return new BookingDirections(R.id.action_to_bookable, arguments);
    }
}
