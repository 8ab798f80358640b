/*
 * Reads and writes the booking home screen's arguments, and both the service id and the community
 * id are optional.
 */
package com.ixretec.ixretec.ui.booking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * The arguments of the bookingHomeFragment destination of nav_booking, as Safe Args generates
 * them: the booking service and its community.
 */
public class BookingHomeFragmentArgs implements NavArgs {
    @Nullable
    private final String serviceId;
    @Nullable
    private final String communityId;

    public BookingHomeFragmentArgs(@Nullable String serviceId, @Nullable String communityId) {
        this.serviceId = serviceId;
        this.communityId = communityId;
    }

    @NonNull
    public static BookingHomeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set before reading, as in the other argument classes.
        bundle.setClassLoader(BookingHomeFragmentArgs.class.getClassLoader());
        // Neither key is required, so an empty bundle gives args with both ids null.
        return new BookingHomeFragmentArgs(bundle.getString("serviceId"), bundle.getString("communityId"));
    }

    @Nullable
    public String getServiceId() {
        return serviceId;
    }

    @Nullable
    public String getCommunityId() {
        return communityId;
    }

    @NonNull
    public Bundle toBundle() {
        // Writes the same keys that fromBundle reads, so a round trip keeps both values, nulls
        // included.
        Bundle bundle = new Bundle();
        bundle.putString("serviceId", serviceId);
        bundle.putString("communityId", communityId);
        return bundle;
    }
}
