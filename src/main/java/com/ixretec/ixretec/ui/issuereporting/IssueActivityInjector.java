/*
 * Implemented by the component that BaseIssueActivity casts to in order to fill IssueActivity.
 */
package com.ixretec.ixretec.ui.issuereporting;

public interface IssueActivityInjector {
    void injectActivity(IssueActivity activity);
}
