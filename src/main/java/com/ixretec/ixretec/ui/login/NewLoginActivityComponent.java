package com.ixretec.ixretec.ui.login;

/**
 * Component contract for injecting a NewLoginActivity.
 */
public interface NewLoginActivityComponent {

    /**
     * Injects the given NewLoginActivity
     */
    public void inject(NewLoginActivity anActivity);}
