package com.ixretec.ixretec.ui.login.sign_up;

import dagger.internal.Preconditions;

public final class SignupRouteProvider {

    /**
     * Returns the module-provided route name, checked for null
     */
    public static String getRouteName() {
        // Passes the module's route name through Preconditions.checkNotNullFromProvides before
        // returning it.
        return Preconditions.checkNotNullFromProvides(SignupModule.provideRouteName());
    }
}
