package com.ixretec.ixretec.ui.login.sign_up;

/**
 * Component contract for injecting a LoadCommunitiesFragment.
 */
public interface LoadCommunitiesFragmentComponent {

    /**
     * Injects the given fragment
     */
    public void inject(LoadCommunitiesFragment anActivity);
}
