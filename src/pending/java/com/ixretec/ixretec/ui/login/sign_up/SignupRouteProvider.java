package com.ixretec.ixretec.ui.login.sign_up;

public final class SignupRouteProvider implements te.a_2 {

    /**
     * Returns the module-provided route name, checked for null
     */
    public static String getRouteName() {
        // Passes the module's route name through se.b_2.d before returning it.
        return se.b_2.d(SignupModule.provideRouteName());
    }
}
