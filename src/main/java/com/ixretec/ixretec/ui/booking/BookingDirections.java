/*
 * Pairs a navigation action id with its argument bundle so that NavController.navigate can run the
 * action; subclasses add typed setters.
 */
package com.ixretec.ixretec.ui.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

/**
 * An action of nav_booking with its arguments, as the Safe Args directions of the booking screens
 * return it.
 */
public class BookingDirections implements NavDirections {
    private final int actionId;
    @NonNull
    protected final Bundle arguments;

    public BookingDirections(int actionId, @NonNull Bundle arguments) {
        this.actionId = actionId;
        this.arguments = arguments;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        // Returns the same bundle the constructor stored, so values a subclass setter puts later
        // show up here.
        return arguments;
    }
}
