/*
 * Returns IssueReportingViewModel's fully qualified class name as a fixed string.
 */
package com.ixretec.ixretec.ui.issuereporting;

public final class IssueReportingViewModelClassName {

    public static String getViewModelClassName() {
        return "com.ixretec.ixretec.ui.issuereporting.IssueReportingViewModel";
    }

}
