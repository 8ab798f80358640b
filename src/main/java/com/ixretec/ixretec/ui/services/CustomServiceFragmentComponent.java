package com.ixretec.ixretec.ui.services;

/**
 * Injection entry point for the custom service fragment.
 */
public interface CustomServiceFragmentComponent {
	/**
	* Injects the given fragment instance.
	* @param customServiceFragment the fragment to inject.
	*/
	void inject(CustomServiceFragment customServiceFragment);
}
