package com.ixretec.ixretec.ui.issuereporting;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.nav.Navigator;

public final class ReportFragmentFieldInjector {
    /**
     * Despite the name, this sets the fragment's navigator field and not a view model.
     */
    public static void setReportViewModel(WriteReportFragment instance, Navigator viewModel) {
        instance.navigator = viewModel;
    }

    /**
     * Assigns the analytics instance used by WriteReportFragment.
     */
    public static void setAnalytics(WriteReportFragment instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
