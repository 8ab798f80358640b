/*
 * Maps message types to an icon drawable and a display label. Both when expressions are exhaustive
 * over MsgTypeEnum, so a new constant will not compile until it is added to both.
 */
package com.ixretec.ixretec.util

import android.content.Context
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.chainelsbv.ixretec.diskuss.R

object MessageTypeHelper {

    /**
     * ALERT and ISSUE share the same wired issue icon, while ISSUEV2 has its own.
     */
    fun iconFor(msgType: MsgTypeEnum): Int {
        return when (msgType) {
            MsgTypeEnum.MESSAGE -> R.drawable.ic_icon_message_wired
            MsgTypeEnum.ALERT -> R.drawable.ic_icon_issue_wired
            MsgTypeEnum.EVENT -> R.drawable.ic_icon_event
            MsgTypeEnum.QUESTION -> R.drawable.ic_icon_question
            MsgTypeEnum.DYNAMICSUPPLY -> R.drawable.ic_icon_supply
            MsgTypeEnum.ISSUEV2 -> R.drawable.sc_tools
            MsgTypeEnum.ISSUE -> R.drawable.ic_icon_issue_wired
        }
    }

    /**
     * The title depends only on the message type, never on the message content.
     */
    fun messageTitle(context: Context, message: Message): String {
        return typeLabel(context, message.msgType)
    }

    fun typeLabel(context: Context, msgType: MsgTypeEnum): String {
        return when (msgType) {
            MsgTypeEnum.MESSAGE -> context.resources.getString(R.string.news)
            MsgTypeEnum.ALERT -> context.resources.getString(R.string.alert)
            MsgTypeEnum.EVENT -> context.getString(R.string.event)
            MsgTypeEnum.QUESTION -> context.resources.getString(R.string.survey)
            MsgTypeEnum.DYNAMICSUPPLY -> context.resources.getString(R.string.supply)
            // ISSUE and ISSUEV2 get distinct labels, incident and issue respectively.
            MsgTypeEnum.ISSUE -> context.getString(R.string.incident)
            MsgTypeEnum.ISSUEV2 -> context.getString(R.string.issue)
        }
    }
}
