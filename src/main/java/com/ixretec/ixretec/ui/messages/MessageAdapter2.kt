/*
 * Shows scheduled messages in a RecyclerView list. onCreateViewHolder inflates a row and gives
 * each holder a position callback. onBindViewHolder fills the row from the adapter's item at that
 * position. A tap maps the holder's current position back to its Message before calling onClick.
 * Each row shows the formatted scheduled time, the title rendered from HTML, and the channel's
 * scheduled count in parentheses.
 */
package com.ixretec.ixretec.ui.messages

import app.contacts.BaseContentAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MessageJournalUpcomingMessageBinding
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R
import java.text.DateFormat

class MessageAdapter2(context: Context, private val onClick: (message: Message) -> Unit) :
    BaseContentAdapter<Message, MessageAdapter2.MessageViewHolder>(context) {

    class MessageViewHolder(
        private val binding: MessageJournalUpcomingMessageBinding,
        private val onItemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The formatter is created once per holder and reused on every bind, using medium date
         * style and short time style in the default locale.
         */
        private val dateFormat = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT
        )

        init {
            binding.root.setOnClickListener { onViewClick(it) }
        }

        @SuppressLint("SetTextI18n")
        fun bind(message: Message) {
            // scheduledAt must be non-null here, since a message without it throws when bound.
            binding.subTitle.text = ThemeUtils.getString(
                itemView.context,
                R.string.scheduled_at,
                dateFormat.format(message.scheduledAt!!)
            )
            binding.title.text = HtmlUtils.fromHtml(message.title)
            binding.counter.text = "(" + message.channel.scheduledCount + ")"
        }

        private fun onViewClick(view: View) {
            // The position is read at click time rather than captured at bind, so the callback
            // gets the row's current place after inserts or removals. NO_POSITION, which
            // RecyclerView reports for a row being removed or awaiting layout, is dropped.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = MessageJournalUpcomingMessageBinding.inflate(
            LayoutInflater
                .from(parent.context), parent, false
        )
        // Turns the clicked position back into an item, and if getItem yields null the click is
        // ignored.
        return MessageViewHolder(binding,
            { item -> getItem(item)?.let { onClick(it) } })
    }

    override fun onBindViewHolder(viewHolder: MessageViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            viewHolder.bind(item)
        }
    }
}
