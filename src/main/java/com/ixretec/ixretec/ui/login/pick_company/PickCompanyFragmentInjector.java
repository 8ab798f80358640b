package com.ixretec.ixretec.ui.login.pick_company;

import auth.AuthManager;

public final class PickCompanyFragmentInjector {

    /**
     * Inject the authmanager into the fragment
     */
    public static void injectBinding(PickCompanyFragment c, AuthManager authManager) {
        // Plain assignment; a null manager is stored as given.
        c.authManager = authManager;
    }
}
