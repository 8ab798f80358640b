/*
 * Returns the profile view model's class name as a hand-kept string literal.
 */
package com.ixretec.ixretec.ui.profile;

public final class ProfileStrings {
	/**
	 * The fully qualified class name of the profile view model.
	 */
	public static String get() {
		return "com.ixretec.ixretec.ui.profile.ProfileViewModel";
	}
}
