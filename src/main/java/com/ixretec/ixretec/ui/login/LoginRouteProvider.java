package com.ixretec.ixretec.ui.login;

import dagger.internal.Preconditions;

public final class LoginRouteProvider {

    /**
     * Returns the module-provided route name, checked for null
     */
    public static String getRouteName() {
        // Passes the module's route name through se.b_2.d before returning it.
        return Preconditions.checkNotNullFromProvides(LoginModule.provideRouteName());
    }
}
