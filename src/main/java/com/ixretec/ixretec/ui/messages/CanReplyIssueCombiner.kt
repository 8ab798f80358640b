/*
 * Decides whether an account may reply to an issue, and serves as the three-input combine function
 * for MessageViewModel's canReplyIssue.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.auth.IssueAction
import com.ixretec.ixretec.auth.IssuePermissions
import com.ixretec.ixretec.mvp.Resource

object CanReplyIssueCombiner {
    fun canReply(
        account: Account?,
        issue: Resource<IssueV2>?,
        service: Service?
    ) = when {
        // The account and the loaded issue data must both be present. The service may still be
        // null and is passed on as it is, so a missing account or issue gives false.
        issue?.data != null && account != null ->
            IssuePermissions.canPerformIssueAction(
                IssueAction.REPLY,
                service,
                account,
                issue.data
            )
        else -> false
    }
}
