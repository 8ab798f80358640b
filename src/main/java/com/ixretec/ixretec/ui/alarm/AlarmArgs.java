/*
 * Holds the alarm screen's arguments in a private Bundle that the getter reads by key. Instances
 * come from fromBundle or from the Builder. fromBundle and toBundle both copy the bundle, so
 * neither the caller's bundle nor the returned one shares state with the instance.
 */
package com.ixretec.ixretec.ui.alarm;

import android.os.Bundle;

/**
 * The arguments AlarmActivity is started with, in the form Safe Args generates for an activity
 * destination: the service the alarm screen belongs to.
 */
public final class AlarmArgs {
    private final Bundle arguments;

    private AlarmArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    public static AlarmArgs fromBundle(Bundle bundle) {
        return new AlarmArgs(new Bundle(bundle));
    }

    /**
     * Returns null when the bundle has no serviceId key.
     */
    public String getServiceId() {
        return arguments.getString("serviceId");
    }

    public Bundle toBundle() {
        return new Bundle(arguments);
    }

    public static final class Builder {
        private final Bundle arguments = new Bundle();

        public Builder setServiceId(String serviceId) {
            arguments.putString("serviceId", serviceId);
            return this;
        }

        public AlarmArgs build() {
            return new AlarmArgs(arguments);
        }
    }
}
