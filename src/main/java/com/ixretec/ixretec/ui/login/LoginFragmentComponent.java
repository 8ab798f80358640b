/*
 * Declares the entry point that fills a LoginFragment's dependencies.
 */
package com.ixretec.ixretec.ui.login;

public interface LoginFragmentComponent {
    public void inject(LoginFragment activity);
}
