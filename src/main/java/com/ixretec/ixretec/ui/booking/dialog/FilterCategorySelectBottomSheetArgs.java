/*
 * Reads the required service id of the category filter sheet from its bundle.
 */
package com.ixretec.ixretec.ui.booking.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The arguments of the filterCategorySelectBottomSheet destination of nav_booking, as Safe Args
 * generates them: the service whose categories are offered.
 */
public class FilterCategorySelectBottomSheetArgs implements NavArgs {
    @NonNull
    private final String serviceId;

    public FilterCategorySelectBottomSheetArgs(@NonNull String serviceId) {
        this.serviceId = serviceId;
    }

    @NonNull
    public static FilterCategorySelectBottomSheetArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set before reading, as in the other argument classes.
        bundle.setClassLoader(FilterCategorySelectBottomSheetArgs.class.getClassLoader());
        String serviceId = bundle.getString("serviceId");
        // actionFilterCategories on the booking home always puts this key, and a bundle without it
        // throws IllegalArgumentException.
        if (serviceId == null) {
            throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
        }
        return new FilterCategorySelectBottomSheetArgs(serviceId);
    }

    @NonNull
    public String getServiceId() {
        return serviceId;
    }
}
