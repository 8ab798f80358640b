/*
 * A single callback, given the Issue of the row that was tapped.
 */
package com.ixretec.ixretec.ui.issues;

import com.ixretec.ixretec.api.model.Issue;

/**
 * Receives taps on the rows of {@link IssueAdapter}.
 */
public interface IssueClickListener {
    void onIssueClicked(Issue issue);
}
