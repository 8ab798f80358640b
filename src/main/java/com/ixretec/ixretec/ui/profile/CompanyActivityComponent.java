package com.ixretec.ixretec.ui.profile;

/**
 * Injection entry point for the company activity.
 */
public interface CompanyActivityComponent {
	/**
	* Injects the given activity instance.
	* @param companyActivity the Activity to inject.
	*/
	void inject(CompanyActivity companyActivity);
}
