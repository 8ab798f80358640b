/*
 * Builds the navigation action that carries a company id: toProfile() wraps the id in a ToProfile,
 * which reports R.id.toProfile as its action and packs the id into a Bundle. Equality and hashing
 * go by the id, so two actions for the same company compare equal.
 */
package com.ixretec.ixretec.ui.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;

import java.util.HashMap;

/**
 * The actions of nav_settings: from the profile edit screen to the settings of one company.
 */
public class ProfileDirections {
    /**
     * Private, so the class only serves its static factory.
     */
    private ProfileDirections() {
    }

    @NonNull
    public static ToProfile toProfile(@NonNull String companyId) {
        return new ToProfile(companyId);
    }

    public static class ToProfile implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToProfile(@NonNull String companyId) {
            // @NonNull is not checked at run time, so a null id is rejected here with
            // IllegalArgumentException.
            if (companyId == null) {
                throw new IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("companyId", companyId);
        }

        @NonNull
        public String getCompanyId() {
            return (String) arguments.get("companyId");
        }

        @Override
        public int getActionId() {
            return R.id.toProfile;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle on every call, so changing it leaves this action's arguments untouched.
            Bundle __result = new Bundle();
            __result.putString("companyId", (String) arguments.get("companyId"));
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
            ToProfile that = (ToProfile) object;
            // Only companyId is compared; every ToProfile has the same action id.
            return getCompanyId() != null ? getCompanyId().equals(that.getCompanyId()) : that.getCompanyId() == null;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: companyId "c1" gives 31 * (31 + "c1".hashCode()) + R.id.toProfile, with int
            // overflow wrapping.
            result = 31 * result + (getCompanyId() != null ? getCompanyId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToProfile(actionId=" + getActionId() + "){"
                    + "companyId=" + getCompanyId()
                    + "}";
        }
    }
}
