/*
 * Reads the reporting form's arguments from the bundle that
 * ReportingDirections.ActionReporting.getArguments writes. fromBundle is the only way to get an
 * instance, and it throws unless a non-null openReportId is present.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * The arguments of the reporting form: the open report (scheme and period) and, when a filled-in
 * report is revised, its id.
 */
public class ReportTurnoverArgs implements NavArgs {
    private String reportId;
    private TurnoverIdentifier openReportId;

    private ReportTurnoverArgs() {
    }

    @NonNull
    public static ReportTurnoverArgs fromBundle(@NonNull Bundle bundle) {
        ReportTurnoverArgs result = new ReportTurnoverArgs();
        // The class loader is set so that the app's Parcelable TurnoverIdentifier can be
        // unparcelled.
        bundle.setClassLoader(ReportTurnoverArgs.class.getClassLoader());
        if (!bundle.containsKey("openReportId")) {
            throw new IllegalArgumentException("Required argument \"openReportId\" is missing and does not have an android:defaultValue");
        }
        result.openReportId = bundle.getParcelable("openReportId");
        if (result.openReportId == null) {
            throw new IllegalArgumentException("Argument \"openReportId\" is marked as non-null but was passed a null value.");
        }
        // A missing reportId reads as null, which is the case when no filled-in report is being
        // revised.
        result.reportId = bundle.getString("reportId");
        return result;
    }

    @Nullable
    public String getReportId() {
        return reportId;
    }

    @NonNull
    public TurnoverIdentifier getOpenReportId() {
        return openReportId;
    }
}
