/*
 * Implemented by the component that BaseHiltViewFragment casts to in order to fill
 * IssueListFragment.
 */
package com.ixretec.ixretec.ui.issuereporting;

public interface IssueFragmentInjector {

    void injectFragment(IssueListFragment issueListFragment);
}
