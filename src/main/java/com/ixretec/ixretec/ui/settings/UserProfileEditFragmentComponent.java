/*
 * The settings BaseFragment casts its component to this to inject a UserProfileEditFragment.
 */
package com.ixretec.ixretec.ui.settings;

/**
 * Injection entry point for the UserProfileEditFragment.
 */
public interface UserProfileEditFragmentComponent {
    void inject(UserProfileEditFragment fragment);
}
