/*
 * Reads the two navigation arguments out of a Bundle once, in fromBundle, and keeps them as
 * immutable fields behind getters; bookableId is required and bookingChoice may be absent.
 */
package com.ixretec.ixretec.ui.booking.form;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.Calendar;

/**
 * The arguments of the createBookingFragment destination of nav_booking, as Safe Args generates
 * them: the bookable and the time the booking starts from, when one was chosen.
 */
public class CreateBookingFragmentArgs implements NavArgs {
    @NonNull
    private final String bookableId;
    @Nullable
    private final Calendar bookingChoice;

    public CreateBookingFragmentArgs(@NonNull String bookableId, @Nullable Calendar bookingChoice) {
        this.bookableId = bookableId;
        this.bookingChoice = bookingChoice;
    }

    @NonNull
    public static CreateBookingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Set before reading, so serialized values are read with this class's loader.
        bundle.setClassLoader(CreateBookingFragmentArgs.class.getClassLoader());
        String bookableId = bundle.getString("bookableId");
        // A missing or null "bookableId" fails here with IllegalArgumentException, before any
        // fragment sees it.
        if (bookableId == null) {
            throw new IllegalArgumentException("Required argument \"bookableId\" is missing and does not have an android:defaultValue");
        }
        // An absent "bookingChoice" gives null; a value of another type makes the cast throw
        // ClassCastException.
        return new CreateBookingFragmentArgs(bookableId, (Calendar) bundle.getSerializable("bookingChoice"));
    }

    @NonNull
    public String getBookableId() {
        return bookableId;
    }

    @Nullable
    public Calendar getBookingChoice() {
        return bookingChoice;
    }
}
