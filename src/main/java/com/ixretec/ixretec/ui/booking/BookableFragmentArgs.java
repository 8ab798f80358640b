/*
 * Reads the bookable screen's arguments from its bundle: a required bookableId and an optional
 * origin.
 */
package com.ixretec.ixretec.ui.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * The arguments of the bookableFragment destination of nav_booking, as Safe Args generates them.
 */
public class BookableFragmentArgs implements NavArgs {
    @NonNull
    private final String bookableId;
    @Nullable
    private final String origin;

    public BookableFragmentArgs(@NonNull String bookableId, @Nullable String origin) {
        this.bookableId = bookableId;
        this.origin = origin;
    }

    @NonNull
    public static BookableFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Sets the class loader so that values in the bundle can be unparcelled with this app's
        // classes.
        bundle.setClassLoader(BookableFragmentArgs.class.getClassLoader());
        String bookableId = bundle.getString("bookableId");
        // A missing bookableId fails fast with IllegalArgumentException instead of giving the
        // screen a null id.
        if (bookableId == null) {
            throw new IllegalArgumentException("Required argument \"bookableId\" is missing and does not have an android:defaultValue");
        }
        // An absent origin stays null.
        return new BookableFragmentArgs(bookableId, bundle.getString("origin"));
    }

    @NonNull
    public String getBookableId() {
        return bookableId;
    }

    @Nullable
    public String getOrigin() {
        return origin;
    }
}
