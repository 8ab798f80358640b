/*
 * Builds every action that leaves the booking home and its pages. Actions without arguments use
 * ActionOnlyNavDirections, and the others put their arguments in a bundle wrapped in
 * BookingDirections. All of them return NavDirections, so callers only pass them to navigate.
 */
package com.ixretec.ixretec.ui.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * The actions of the bookingHomeFragment destination of nav_booking, as Safe Args generates them.
 * Its pages (the bookables and my bookings) navigate with them too.
 */
public class BookingHomeFragmentDirections {
    private BookingHomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionShowDescription() {
        // These actions carry no arguments, so their bundle is empty.
        return new ActionOnlyNavDirections(R.id.action_show_description);
    }

    @NonNull
    public static NavDirections actionBookable(@NonNull String bookableId, @Nullable String origin) {
        Bundle arguments = new Bundle();
        arguments.putString("bookableId", bookableId);
        // origin is optional and arrives as null in BookableFragmentArgs when it isn't given.
        arguments.putString("origin", origin);
        return new BookingDirections(R.id.action_bookable, arguments);
    }

    @NonNull
    public static NavDirections actionCheckAvailability() {
        return new ActionOnlyNavDirections(R.id.action_check_availability);
    }

    @NonNull
    public static NavDirections actionFilterCategories(@NonNull String serviceId) {
        Bundle arguments = new Bundle();
        // Read back by FilterCategorySelectBottomSheetArgs, which requires this key.
        arguments.putString("serviceId", serviceId);
        return new BookingDirections(R.id.action_filter_categories, arguments);
    }

    @NonNull
    public static NavDirections actionAllMyBookings() {
        return new ActionOnlyNavDirections(R.id.action_all_my_bookings);
    }

    @NonNull
    public static NavDirections actionBookingDetail(@NonNull String bookingId, @Nullable String source) {
        Bundle arguments = new Bundle();
        arguments.putString("bookingId", bookingId);
        // Uses the same action id as AllMyBookingsFragmentDirections, but here source is always
        // put, even when it is null.
        arguments.putString("source", source);
        return new BookingDirections(R.id.action_booking_detail, arguments);
    }
}
