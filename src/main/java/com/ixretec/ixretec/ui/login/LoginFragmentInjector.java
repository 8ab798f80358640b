package com.ixretec.ixretec.ui.login;

import com.google.firebase.analytics.FirebaseAnalytics;

import authapi.ChainelsAuthApi;

/**
 * Injections for <code>LoginFragment</code>
 */
public final class LoginFragmentInjector {

    /**
     * Injects the analytics instance
     */
    public static void injectAnalytics(LoginFragment c, FirebaseAnalytics analytics) {
        // Plain field assignment; null is stored as given.
        c.analytics = analytics;
    }

    /**
     * Injects the auth API
     */
    public static void injectDependency(LoginFragment c, ChainelsAuthApi oauth) {
        // Overwrites any earlier value; no null check.
        c.oauth = oauth;
    }
}
