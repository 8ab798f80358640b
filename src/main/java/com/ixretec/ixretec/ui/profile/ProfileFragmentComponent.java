package com.ixretec.ixretec.ui.profile;

/**
 * Injection entry point for the account fragment.
 */
public interface ProfileFragmentComponent {
	/**
	* Injects the given fragment instance.
	* @param accountFragment the fragment to inject.
	*/
	void inject(AccountFragment accountFragment);
}
