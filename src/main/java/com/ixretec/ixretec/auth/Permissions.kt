/*
 * Answers whether an account may write messages or act on a single message, and a null account is
 * always denied. Writing and voting need MANAGER or USER rights. The other message actions are
 * allowed only if the action's value appears in the message's own permission list.
 */
package com.ixretec.ixretec.auth

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message

class Permissions {
    enum class Action {
        WRITE_MESSAGE
    }

    enum class MessageAction(val value: String, ) {
        PIN_CHANNEL("message.pin.my_timeline"),
        PIN_MY_TIMELINE("message.pin.my_timeline"),
        FOLLOW("message.follow"),
        LIKE("message.like"),
        REPLY("message.reply"),
        REGISTER_FOR_EVENT("message.event.register"),
        VOTE("message.poll.vote")
    }

    companion object
    {
        @JvmStatic
        fun canPerform(action: Action, account: Account?): Boolean {
            if (account == null)
                return false

            return when (action) {
                Action.WRITE_MESSAGE -> {
                    account.rights in arrayOf<Account.RightsEnum>(Account.RightsEnum.MANAGER, Account.RightsEnum.USER)
                }
            }
        }

        fun canPerformMessageAction(action: MessageAction, message: Message, account: Account?): Boolean {
            if (account == null)
                return false

            // Apart from VOTE, an action passes only if message.permissions contains its value,
            // and a null list denies it. PIN_CHANNEL and PIN_MY_TIMELINE share a value, so they
            // always get the same answer.
            return when (action) {
                MessageAction.VOTE -> account.rights in arrayOf<Account.RightsEnum>(Account.RightsEnum.MANAGER, Account.RightsEnum.USER)
                else -> message.permissions?.contains(action.value) ?: false
            }
        }
    }
}
