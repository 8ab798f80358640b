/*
 * Flags the case where a message has loaded and the viewing account is private.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.mvp.Resource

object IsPrivateMessageCombiner {
    /**
     * The message contents are not examined, only whether data exists.
     */
    fun isPrivateMessage(account: Account?, message: Resource<out Message>?) =
        message?.data != null &&
        account != null &&
        account.visibility == Account.Visibility.PRIVATE
}
