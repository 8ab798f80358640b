/*
 * Builds the one-line caption for a message being written: a channel part, a message-type part and
 * a group part, joined by pipe separators. When onlyShowGroup is set, the line holds only the
 * group part. Each of the four properties rebuilds the text through initContent on every
 * assignment, so callers can set them in any order and the last assignment leaves the complete
 * line. The group part is wrapped in a clickable span that reports the group to onClickListener.
 */
package com.ixretec.ixretec.view.channels

import android.content.Context
import android.text.TextUtils
import android.text.TextUtils.concat
import android.util.AttributeSet
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.util.HtmlUtils.fromHtml
import com.ixretec.ixretec.util.MessageTypeHelper
import com.ixretec.ixretec.util.clickableSpan
import com.chainelsbv.ixretec.diskuss.R
import app.ui.view.CaptionTextView

class MessageWriteSummaryLine(context: Context, attrs: AttributeSet) : CaptionTextView(context, attrs) {

    interface GroupClickListener {
        fun onGroupClick(group: QuickList)
    }

    var onClickListener: GroupClickListener? = null

    /**
     * When true, initContent shows only the group part, and that part leaves out the group name
     * and starts with the users icon.
     */
    var onlyShowGroup: Boolean = false
        set(value) {
            field = value
            initContent()
        }

    var channel: Channel? = null
        set(value) {
            field = value
            initContent()
        }

    var msgType: MsgTypeEnum? = null
        set(value) {
            field = value
            initContent()
        }

    var group: QuickList? = null
        set(value) {
            field = value
            initContent()
        }

    init {
        initView()
    }

    /**
     * Returns the channel icon, a non-breaking space and the channel name parsed as HTML. It
     * returns an empty string when there is no channel or the channel has no name.
     */
    private fun getChannelComponent(): CharSequence {
        return channel?.name?.let {
            concat(
                createDrawableSpan(R.drawable.ic_icon_channel),
                createNbspSeparator(),
                fromHtml(it)
            )
        } ?: ""
    }

    /**
     * Adds a bullet, an icon, a space and the number for each entity count that is not null,
     * company first and household second. With both null it returns the empty builder. For
     * example, company = 3 and household = null gives one bullet, then the company icon, then "3".
     */
    private fun buildEntityCounts(group: QuickList): CharSequence {
        var res: CharSequence = StringBuilder()
        if (group.entityCounts.company != null) {
            res = TextUtils.concat(
                res,
                createBulletSeparator(),
                createDrawableSpan(R.drawable.ic_icon_company),
                createNbspSeparator(),
                colorNumbers(group.entityCounts.company.toString())
            )
        }

        if (group.entityCounts.household != null) {
            res = TextUtils.concat(
                res,
                createBulletSeparator(),
                createDrawableSpan(R.drawable.ic_icon_household),
                createNbspSeparator(),
                colorNumbers(group.entityCounts.household.toString())
            )
        }
        return res
    }

    private fun getGroupComponent(): CharSequence {
        val component = group?.let {
            // In both branches, the first accountCount passed to getQuantityString picks the
            // plural form and the second fills in the number, so 1 selects the singular wording.
            val result = if (onlyShowGroup) {
                TextUtils.concat(
                    createDrawableSpan(R.drawable.ic_icon_users),
                    createNbspSeparator(),
                    colorNumbers(context.resources.getQuantityString(R.plurals.users_with_count, it.accountCount, it.accountCount)),
                    buildEntityCounts(it)
                )
            } else {
                TextUtils.concat(
                    createDrawableSpan(R.drawable.ic_icon_group),
                    createNbspSeparator(),
                    fromHtml(it.name ?: ""),
                    createBulletSeparator(),

                    createDrawableSpan(R.drawable.ic_icon_users),
                    createNbspSeparator(),
                    colorNumbers(context.resources.getQuantityString(R.plurals.users_with_count, it.accountCount, it.accountCount)),
                    buildEntityCounts(it)
                )
            }
            result
        } ?: ""

        // The lambda reads the group property when the span is tapped, not when the text is built,
        // and the span covers the whole group part.
        return clickableSpan(component) {
            onClickListener?.onGroupClick(group!!)
        }
    }

    private fun getMessageComponent(): CharSequence {
        return msgType?.let {
            concat(
                createDrawableSpan(MessageTypeHelper.iconFor(it)),
                createNbspSeparator(),
                MessageTypeHelper.typeLabel(context, it)
            )
        } ?: ""
    }

    override fun initContent() {
        text = if (onlyShowGroup) {
            getGroupComponent()
        } else {
            // The pipe separators are added even when a neighbouring part is empty, so a missing
            // channel or type still leaves its separator in the line.
            TextUtils.concat(
                getChannelComponent(),
                createPipeSeparator(),
                getMessageComponent(),
                createPipeSeparator(),
                getGroupComponent()
            )
        }
    }
}
