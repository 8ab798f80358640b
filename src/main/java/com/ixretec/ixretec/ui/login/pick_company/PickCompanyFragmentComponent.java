package com.ixretec.ixretec.ui.login.pick_company;

/**
 * Component contract for injecting a PickCompanyFragment.
 */
public interface PickCompanyFragmentComponent {

    /**
     * Injects the given fragment
     */
    public void inject(PickCompanyFragment anActivity);
}
