/*
 * Returns that class name for use as a key, after Dagger's check that a provided value is not
 * null.
 */
package com.ixretec.ixretec.ui.issuereporting;

import dagger.internal.Preconditions;

public final class IssueReportingViewModelKey {

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(IssueReportingViewModelClassName.getViewModelClassName());
    }
}
