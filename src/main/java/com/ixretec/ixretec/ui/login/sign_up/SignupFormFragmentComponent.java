package com.ixretec.ixretec.ui.login.sign_up;

/**
 * Component contract for injecting a SignupFormFragment.
 */
public interface SignupFormFragmentComponent {

    /**
     * Injects the given fragment
     */
    public void inject(SignupFormFragment anFragment);
}
