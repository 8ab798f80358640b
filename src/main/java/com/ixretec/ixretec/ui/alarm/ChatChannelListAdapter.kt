/*
 * Shows a list of chat channels in a RecyclerView and forwards row taps to the ChatChannelListener
 * given to the constructor. Each row is inflated from AlarmListContentBinding, and the holder's
 * bind fills in the company image, the channel name, the last-activity time and the closed flag.
 * Both binding and click handling read items by position through getItem.
 */
package com.ixretec.ixretec.ui.alarm

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.BaseContentAdapter
import app.ui.binding.AlarmListContentBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.chainelsbv.ixretec.diskuss.R
import java.text.DateFormat

class ChatChannelListAdapter(context: Context?, listListener: ChatChannelListener) :
        BaseContentAdapter<ChatChannelListItem, ChatChannelListAdapter.ChatChannelViewHolder>(context) {
    inner class ChatChannelViewHolder(private val binding: AlarmListContentBinding) :
            RecyclerView.ViewHolder(binding.root) {
        init {
            binding.container.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or is not yet laid
                // out, and without this check getItem would be called with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // listener is declared further down but is already set by then, because
                    // holders only come from onCreateViewHolder after the adapter has been
                    // constructed.
                    listener.onChannelClick(getItem(adapterPosition))
                }
            }
        }

        fun bind(chatChannel: ChatChannelListItem) {
            chatChannel.company.also {
                Profile.setCompanyImage(context, it, binding.companyLogo, Profile.Size.SMALL)
            }
            binding.chatName.text = HtmlUtils.fromHtml(chatChannel.name)
            // formatSameDayTime prints only the SHORT time when lastActivity falls on today's
            // date, and otherwise only the MEDIUM date. For example, activity at 09:30 today shows
            // the time, while activity from yesterday shows the date; the result fills the
            // chat_created_at string.
            binding.subtitle.text = context.getString(R.string.chat_created_at,
                    DateUtils.formatSameDayTime(chatChannel.lastActivity.time,
                            System.currentTimeMillis(),
                            DateFormat.MEDIUM,
                            DateFormat.SHORT))

            // Both branches set the flag because views are recycled, so a row reused from a closed
            // channel would otherwise keep its flag.
            if (chatChannel.isClosed) {
                binding.closedFlag.show()
            } else {
                binding.closedFlag.hide()
            }
        }
    }

    private val listener: ChatChannelListener = listListener

    override fun onBindViewHolder(holder: ChatChannelViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatChannelViewHolder =
            ChatChannelViewHolder(AlarmListContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
