/*
 * Decides whether an account may reply to a message, passing the check to the message permission
 * rules once both inputs are present.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.mvp.Resource

object CanReplyMessageCombiner {
    fun canReply(
        account: Account?,
        message: Resource<out Message>?
    ) = when {
        // A null account, a null resource or a resource without data, such as a loading one, gives
        // false without calling the permission check.
        message?.data != null && account != null ->
            Permissions.canPerformMessageAction(
                Permissions.MessageAction.REPLY,
                message.data,
                account
            )
        else -> false
    }
}
