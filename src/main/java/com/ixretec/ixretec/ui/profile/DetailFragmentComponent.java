package com.ixretec.ixretec.ui.profile;

/**
 * Injection entry point for the company profile fragment.
 */
public interface DetailFragmentComponent {
	/**
	* Injects the given fragment instance.
	* @param companyProfileFragment the fragment to inject.
	*/
	void inject(CompanyProfileFragment companyProfileFragment);
}
