/*
 * Combines the account and the loaded issue into one flag for MessageViewModel.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.mvp.Resource

object IsPrivateIssueCombiner {
    /**
     * True only when issue data is loaded, the issue's category is public and the account is
     * private; any null input gives false.
     */
    fun isVisibleToAccount(
        account: Account?,
        issue: Resource<IssueV2>?
    ) = issue?.data != null &&
            account != null &&
            issue.data.category.visibility == IssueCategory.Visibility.PUBLIC &&
            account.visibility == Account.Visibility.PRIVATE
}
