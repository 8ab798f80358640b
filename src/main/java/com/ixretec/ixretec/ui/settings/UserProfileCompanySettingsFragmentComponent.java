/*
 * BaseLayoutFragment casts its component to this type to inject UserProfileCompanySettingsFragment
 * members.
 */
package com.ixretec.ixretec.ui.settings;

/**
 * Injection entry point for the UserProfileCompanySettingsFragment.
 */
public interface UserProfileCompanySettingsFragmentComponent {
    void inject(UserProfileCompanySettingsFragment fragment);
}
