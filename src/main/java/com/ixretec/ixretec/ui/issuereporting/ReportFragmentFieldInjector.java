/*
 * Static setters that write a Navigator and the Firebase Analytics instance straight into
 * IssueReportingFragment's fields. Each setter assigns one field and returns nothing.
 */
package com.ixretec.ixretec.ui.issuereporting;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.nav.Navigator;

public final class ReportFragmentFieldInjector {
    public static void setReportViewModel(IssueReportingFragment instance, Navigator viewModel) {
        instance.navigationController = viewModel;
    }

    /**
     * Assigns the analytics instance used by IssueReportingFragment.
     */
    public static void setAnalytics(IssueReportingFragment instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
