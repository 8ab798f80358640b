/*
 * The settings BaseActivity casts its component to this to fill a SettingsActivity's injected
 * members.
 */
package com.ixretec.ixretec.ui.settings;

/**
 * Injection entry point for the settings activity.
 */
public interface SettingsActivityComponent {
    void inject(SettingsActivity settingsActivity);
}
