/*
 * Callback the issue list uses to report which issue row was tapped.
 */
package com.ixretec.ixretec.ui.issuereporting

import com.ixretec.ixretec.api.model.IssueV2

interface IssueActionListener {

    fun onIssueClick(issue: IssueV2)
}
