package com.ixretec.ixretec.ui.issuereporting;

/**
 * Implemented by the fragment component to supply IssueReportingFragment's fields.
 */
public interface ReportFragmentInjector {
    /**
     * injector to provide fields for fragment
     */
    void injectReportFragment(IssueReportingFragment fragment);
}
