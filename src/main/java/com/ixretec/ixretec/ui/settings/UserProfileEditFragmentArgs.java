/*
 * Reads and writes the single required companyId navigation argument: fromBundle() checks and
 * copies it out of a Bundle, getCompanyId() returns it, and toBundle() writes it back. Equality
 * and hashing go by the value alone, so two instances read from Bundles with the same id are
 * equal.
 */
package com.ixretec.ixretec.ui.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the company settings screen in nav_settings: the company whose job title
 * is edited.
 */
public class UserProfileEditFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so fromBundle is the only way to get an instance, and it always stores companyId.
     */
    private UserProfileEditFragmentArgs() {
    }

    /**
     * companyId must be present and non-null, or this throws.
     */
    @NonNull
    public static UserProfileEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
        UserProfileEditFragmentArgs __result = new UserProfileEditFragmentArgs();
        // Gives the Bundle this app's class loader for unparcelling the values it reads.
        bundle.setClassLoader(UserProfileEditFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null both throw IllegalArgumentException, each with
        // its own message.
        if (bundle.containsKey("companyId")) {
            String companyId;
            companyId = bundle.getString("companyId");
            if (companyId == null) {
                throw new IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("companyId", companyId);
        } else {
            throw new IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getCompanyId() {
        return (String) arguments.get("companyId");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Always true for instances from fromBundle, so the id round-trips into the new Bundle.
        if (arguments.containsKey("companyId")) {
            __result.putString("companyId", (String) arguments.get("companyId"));
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
                return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UserProfileEditFragmentArgs that = (UserProfileEditFragmentArgs) object;
        // Presence is compared before value, so a missing key differs from one holding null.
        if (arguments.containsKey("companyId") != that.arguments.containsKey("companyId")) {
            return false;
        }
        if (getCompanyId() != null ? !getCompanyId().equals(that.getCompanyId()) : that.getCompanyId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: companyId "c1" hashes to 31 + "c1".hashCode(); no action id is mixed in.
        result = 31 * result + (getCompanyId() != null ? getCompanyId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserProfileEditFragmentArgs{"
                + "companyId=" + getCompanyId()
                + "}";
    }
}
