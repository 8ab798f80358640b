/*
 * Builds the navigation action to the reporting form and packs its arguments into a bundle.
 * toReporting and actionReporting return the same ActionReporting. The keys written here are the
 * ones ReportTurnoverArgs.fromBundle checks.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * The global action of nav_turnover to the reporting form of one open report, named by its
 * scheme and period; reportId names a filled-in report and may be null.
 */
public class ReportingDirections {
    private ReportingDirections() {
    }

    @NonNull
    public static ActionReporting toReporting(@Nullable String reportId,
            @NonNull TurnoverIdentifier openReportId) {
        return new ActionReporting(reportId, openReportId);
    }

    @NonNull
    public static ActionReporting actionReporting(@Nullable String reportId,
            @NonNull TurnoverIdentifier openReportId) {
        return new ActionReporting(reportId, openReportId);
    }

    public static class ActionReporting implements NavDirections {
        private final String reportId;
        private final TurnoverIdentifier openReportId;

        /**
         * A null openReportId is refused when the action is built, before any navigation takes
         * place.
         */
        private ActionReporting(String reportId, TurnoverIdentifier openReportId) {
            if (openReportId == null) {
                throw new IllegalArgumentException("Argument \"openReportId\" is marked as non-null but was passed a null value.");
            }
            this.reportId = reportId;
            this.openReportId = openReportId;
        }

        @Override
        public int getActionId() {
            // The id must name an action of the graph the controller is on at the moment of
            // navigating.
            return R.id.action_reporting;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // reportId is written even when it is null, so the key always exists and reads back as
            // null.
            result.putString("reportId", reportId);
            result.putParcelable("openReportId", openReportId);
            return result;
        }
    }
}
