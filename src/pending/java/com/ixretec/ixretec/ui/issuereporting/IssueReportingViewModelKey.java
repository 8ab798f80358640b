package com.ixretec.ixretec.ui.issuereporting;

import dagger.internal.Preconditions;

import injection.ProviderFactory;

public final class IssueReportingViewModelKey implements ProviderFactory {

    public static String getKey() {
        // Throws if the class name is ever null, keeping the provided key non-null.
        return Preconditions.checkNotNullFromProvides(IssueReportingViewModelClassName.getViewModelClassName());
    }
}
