package com.ixretec.ixretec.ui.login.sign_up;

import auth.AuthManager;

public final class SignupFormFragmentInjector {

    /**
     * Inject the authmanager into the fragment
     */
    public static void injectBinding(BaseAuthFragment c, AuthManager authManager) {
        // Accepts any BaseAuthFragment; plain assignment with no null check.
        c.authManager = authManager;
    }
}
