/*
 * Decides whether an account may take an action on issues, and a null account is always denied.
 * Creating an issue depends only on the account's rights. The other actions need an issue and
 * weigh its author, company and assignees against the account, plus an acceptance flag that comes
 * from the active company or the service.
 */
package com.ixretec.ixretec.auth

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Service

class IssuePermissions {

    companion object
    {
        fun canCreateIssue(action: IssueAction, account: Account?): Boolean {
            if (account == null)
                return false

            // Any action other than CREATE throws, because it has to be checked against an issue
            // through canPerformIssueAction.
            return when (action) {
                IssueAction.CREATE -> {
                    account.rights in arrayOf<Account.RightsEnum>(Account.RightsEnum.MANAGER, Account.RightsEnum.USER)
                }
                else -> throw IllegalArgumentException("Action requires an issue instance")
            }
        }

        fun canPerformIssueAction(action: IssueAction, service: Service?, account: Account?, v: IssueV2?): Boolean {
            if (account == null)
                return false

            // A null issue denies every action, CREATE included, whereas canCreateIssue needs no
            // issue.
            val issue = v ?: return false

            val activeCompany = account.getCompany(account.activeCompany)
            val isGroupHunter = activeCompany?.group ?: false
            val isServiceEditor = (service is Service) && (service.isEditor ?: false)
            // canAccept is true when the active company has its group flag set or the service
            // marks the account as editor. A missing company or a null flag counts as false.
            val canAccept = (isGroupHunter || isServiceEditor)

            return when (action) {
                IssueAction.CREATE -> {
                    account.rights in arrayOf<Account.RightsEnum>(Account.RightsEnum.MANAGER, Account.RightsEnum.USER)
                }
                IssueAction.ASSIGN -> canAccept
                IssueAction.REPLY -> {
                    (issue.account.id == account.id || issue.company.id == account.activeCompany || canAccept || issue.isAssigned(
                        account
                    ) || issue.isAssigned(account.activeCompany))
                }
                IssueAction.CHANGE_STATUS -> {
                    (issue.isAssigned(
                        account
                    ) || canAccept)
                }
                IssueAction.VIEW_EXTERNAL -> {
                    (issue.isAssigned(
                        account
                    ) || canAccept)
                }
                IssueAction.ADD_ATTACHMENT -> {
                    (issue.account.id == account.id || issue.isAssigned(
                        account
                    ) || canAccept)
                }
            }
        }
    }
}
