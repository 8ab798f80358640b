/*
 * Writes the given Navigator straight into IssueListFragment's navigationController field.
 */
package com.ixretec.ixretec.ui.issuereporting;

import app.nav.Navigator;

public final class IssueFragmentFieldInjector {
    public static void setViewModel(IssueListFragment instance, Navigator viewModel) {
        instance.navigationController = viewModel;
    }
}
