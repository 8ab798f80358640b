/*
 * Builds the two actions from the bookable screen. One goes to the booking form with the bookable
 * id and an optional preselected Calendar. The other goes to the thank-you screen with the new
 * booking id.
 */
package com.ixretec.ixretec.ui.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chainelsbv.ixretec.diskuss.R;

import java.util.Calendar;

/**
 * The actions of the bookableFragment destination of nav_booking, as Safe Args generates them.
 */
public class BookableFragmentDirections {
    private BookableFragmentDirections() {
    }

    /**
     * Opens the booking form of the bookable, starting from the chosen time when there is one.
     */
    @NonNull
    public static BookingDirections toBookingForm(@NonNull String bookableId, @Nullable Calendar bookingChoice) {
        Bundle arguments = new Bundle();
        arguments.putString("bookableId", bookableId);
        // Calendar is Serializable, and a null bookingChoice is stored as a null value under the
        // key.
        arguments.putSerializable("bookingChoice", bookingChoice);
        return new BookingDirections(R.id.to_booking_form, arguments);
    }

    /**
     * Opens the booking just made.
     */
    @NonNull
    public static ToThankYou toThankYou(@NonNull String bookingId) {
        // Only bookingId is put, so the thank-you destination receives nothing else.
        Bundle arguments = new Bundle();
        arguments.putString("bookingId", bookingId);
        return new ToThankYou(arguments);
    }

    /**
     * A type of its own, so callers can chain withPopUpTo after toThankYou.
     */
    public static class ToThankYou extends BookingDirections {
        ToThankYou(@NonNull Bundle arguments) {
            super(R.id.to_thank_you, arguments);
        }

        /**
         * What the action pops is set on to_thank_you in nav_booking; this only keeps the call
         * chain.
         */
        @NonNull
        public ToThankYou withPopUpTo(@NonNull String key) {
            return this;
        }
    }
}
