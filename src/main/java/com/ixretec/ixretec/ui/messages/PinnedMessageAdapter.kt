/*
 * Lists pinned messages as tinted cards. Each holder resolves the theme's colorWarning once, sets
 * its alpha component to 98, and paints every bound row with it. A row shows the company's name
 * inside the pinned-by string, the title from HTML, and the content from HTML with trailing
 * whitespace trimmed. Clicks turn the holder's current adapter position into a Message and pass it
 * to onClick together with the row view that was tapped.
 */
package com.ixretec.ixretec.ui.messages

import app.contacts.BaseContentAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MessageJournalPinnedMessageBinding
import com.ixretec.ixretec.api.model.Message
import androidx.core.graphics.ColorUtils
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R

class PinnedMessageAdapter(
    context: Context,
    private val onClick: (message: Message, view: View) -> Unit
) : BaseContentAdapter<Message, PinnedMessageAdapter.PinnedMessageViewHolder>(context) {

    class PinnedMessageViewHolder(
        private val binding: MessageJournalPinnedMessageBinding,
        private val onItemClick: (position: Int, view: View) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is computed in init because it needs the item view's themed context, and keeping it
         * per holder avoids resolving the attribute again on every bind.
         */
        private val highlightColor: Int

        init {
            highlightColor =
                ColorUtils.setAlphaComponent(
                    ThemeUtils.resolveColor(
                        itemView.context,
                        R.attr.colorWarning
                    ), 98
                )
            binding.root.setOnClickListener { onViewClick(it) }
        }

        fun bind(message: Message) {
            // This is set on every bind, so a recycled row always carries the tint.
            binding.container.setBackgroundColor(highlightColor)
            binding.postedBy.text = ThemeUtils.getString(
                itemView.context,
                R.string.pinned_message_by,
                HtmlUtils.fromHtml(message.company.name)
            )
            binding.title.text = HtmlUtils.fromHtml(message.title)
            // Trailing whitespace left by the HTML conversion is trimmed so the content text does
            // not end in blank lines.
            binding.content.text = HtmlUtils.trimTrailingWhitespace(
                HtmlUtils.fromHtml(message.content)
            )
        }

        private fun onViewClick(view: View) {
            // This uses the same NO_POSITION guard as a plain row tap. The view passed on is the
            // row root, since that is where the listener is attached.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick(it, view) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinnedMessageViewHolder {
        val binding = MessageJournalPinnedMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PinnedMessageViewHolder(binding) { item, view -> getItem(item)?.let { onClick(it, view) } }
    }

    override fun onBindViewHolder(viewHolder: PinnedMessageViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) viewHolder.bind(item)
    }
}
