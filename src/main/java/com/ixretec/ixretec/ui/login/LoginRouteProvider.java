package com.ixretec.ixretec.ui.login;

import dagger.internal.Preconditions;

public final class LoginRouteProvider {

    /**
     * Returns the module-provided route name, checked for null
     */
    public static String getRouteName() {
        // Passes the module's route name through Preconditions.checkNotNullFromProvides before
        // returning it.
        return Preconditions.checkNotNullFromProvides(LoginModule.provideRouteName());
    }
}
