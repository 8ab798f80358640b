package com.ixretec.ixretec.ui.services;

/**
 * Injection entry point for the services fragment.
 */
public interface ServiceGridFragmentComponent {
	/**
	* Injects the given fragment instance.
	* @param servicesFragment the fragment to inject.
	*/
	void inject(ServicesFragment servicesFragment);
}
