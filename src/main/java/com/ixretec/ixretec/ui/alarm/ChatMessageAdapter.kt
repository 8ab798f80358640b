/*
 * Lays out a chat conversation as one list that mixes ChatMessage entries with date headers.
 * getItemViewType maps each item to an ordinal of ChatMessageViewType, and onCreateViewHolder
 * turns that ordinal back into the matching MessageViewHolder subclass. onBindViewHolder then
 * hands the item to that holder's bind. The three methods must stay in step, so a new row kind
 * needs an enum entry, a mapping, a holder and a bind branch.
 */
package com.ixretec.ixretec.ui.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.contacts.BaseContentAdapter
import app.contacts.HeaderItem
import binding.CreateMessageBinding
import binding.DateMessageBinding
import binding.InfoMessageBinding
import binding.LeftTextMessageBinding
import binding.OnMyWayMessageBinding
import binding.RightTextMessageBinding
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.utils.ContentComparable
import java.util.Date

class ChatMessageAdapter(context: Context) : BaseContentAdapter<ContentComparable, MessageViewHolder<*, *>>(context) {
    /**
     * The ordinals of these entries serve as the RecyclerView view-type ints, from LEFT_TEXT = 0
     * to DATE = 5.
     */
    enum class ChatMessageViewType {
        LEFT_TEXT, RIGHT_TEXT, INFO, CREATE, ONMYWAY, DATE
    }

    /**
     * Any item that is not a ChatMessage is treated as a date header. For example, a TEXT message
     * with isMine true gives RIGHT_TEXT.ordinal (1), a CLOSED one gives INFO.ordinal (2), and a
     * header gives DATE.ordinal (5).
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is ChatMessage -> when (item.type) {
            ChatMessage.TypeEnum.HAS_READ,
            ChatMessage.TypeEnum.CLOSED -> ChatMessageViewType.INFO.ordinal
            ChatMessage.TypeEnum.CREATE_ALARM -> ChatMessageViewType.CREATE.ordinal
            ChatMessage.TypeEnum.ON_MY_WAY -> ChatMessageViewType.ONMYWAY.ordinal
            ChatMessage.TypeEnum.TEXT -> if (item.isMine) ChatMessageViewType.RIGHT_TEXT.ordinal else ChatMessageViewType.LEFT_TEXT.ordinal
        }
        else -> ChatMessageViewType.DATE.ordinal
    }

    override fun onBindViewHolder(holder: MessageViewHolder<*, *>, position: Int) {
        val item = getItem(position)
        // The holder's class was chosen in onCreateViewHolder from this same item's view type, so
        // matching on the holder picks the bind that fits the item.
        if (item is ChatMessage) {
            when (holder) {
                is MessageViewHolder.InfoViewHolder -> holder.bind(item)
                is MessageViewHolder.CreateViewHolder -> holder.bind(item)
                is MessageViewHolder.OnMyWayViewHolder -> holder.bind(item)
                is MessageViewHolder.LeftTextViewHolder -> holder.bind(item)
                is MessageViewHolder.RightTextViewHolder -> holder.bind(item)
                else -> {}
            }
        } else if (item is HeaderItem<*> && holder is MessageViewHolder.DateViewHolder) {
            // The cast is unchecked because the Date type argument is erased at runtime, so only
            // HeaderItem itself has been checked by the is test.
            holder.bind(item as HeaderItem<Date>)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        // values()[viewType] reverses the ordinal mapping of getItemViewType and throws for any
        // int outside 0..5.
        return when (ChatMessageViewType.values()[viewType]) {
            ChatMessageViewType.INFO -> MessageViewHolder.InfoViewHolder(InfoMessageBinding.inflate(inflater, parent, false))
            ChatMessageViewType.CREATE -> MessageViewHolder.CreateViewHolder(CreateMessageBinding.inflate(inflater, parent, false))
            ChatMessageViewType.ONMYWAY -> MessageViewHolder.OnMyWayViewHolder(OnMyWayMessageBinding.inflate(inflater, parent, false))
            ChatMessageViewType.DATE -> MessageViewHolder.DateViewHolder(DateMessageBinding.inflate(inflater, parent, false))
            ChatMessageViewType.RIGHT_TEXT -> MessageViewHolder.RightTextViewHolder(RightTextMessageBinding.inflate(inflater, parent, false))
            ChatMessageViewType.LEFT_TEXT -> MessageViewHolder.LeftTextViewHolder(LeftTextMessageBinding.inflate(inflater, parent, false))
        }
    }
}
