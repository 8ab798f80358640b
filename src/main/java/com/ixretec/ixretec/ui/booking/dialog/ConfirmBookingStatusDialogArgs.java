/*
 * Reads the confirm-status dialog's two required arguments from its bundle: the approval state to
 * apply and the booking it applies to.
 */
package com.ixretec.ixretec.ui.booking.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.ixretec.ixretec.api.model.Booking;

/**
 * The arguments of the confirmBookingStatusDialog destination of nav_booking, as Safe Args
 * generates them: the booking and the approval state it gets.
 */
public class ConfirmBookingStatusDialogArgs implements NavArgs {
    @NonNull
    private final Booking.ApprovalState newState;
    @NonNull
    private final String bookingId;

    public ConfirmBookingStatusDialogArgs(@NonNull Booking.ApprovalState newState, @NonNull String bookingId) {
        this.newState = newState;
        this.bookingId = bookingId;
    }

    @NonNull
    public static ConfirmBookingStatusDialogArgs fromBundle(@NonNull Bundle bundle) {
        // Set first so that the serialized enum can be read with this class's loader.
        bundle.setClassLoader(ConfirmBookingStatusDialogArgs.class.getClassLoader());
        // The cast throws ClassCastException if something other than an ApprovalState is stored
        // under "newState"; an absent key gives null.
        Booking.ApprovalState newState = (Booking.ApprovalState) bundle.getSerializable("newState");
        String bookingId = bundle.getString("bookingId");
        // A missing value of either kind throws IllegalArgumentException, so a built args object
        // always holds both.
        if (newState == null || bookingId == null) {
            throw new IllegalArgumentException("Required arguments \"newState\" and \"bookingId\" are missing and do not have an android:defaultValue");
        }
        return new ConfirmBookingStatusDialogArgs(newState, bookingId);
    }

    @NonNull
    public Booking.ApprovalState getNewState() {
        return newState;
    }

    @NonNull
    public String getBookingId() {
        return bookingId;
    }
}
