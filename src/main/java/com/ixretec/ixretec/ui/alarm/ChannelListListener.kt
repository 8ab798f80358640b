/*
 * Narrows the chat row click to the alarm list screen: every onChannelClick is forwarded unchanged
 * to onChannelClicked.
 */
package com.ixretec.ixretec.ui.alarm

import com.ixretec.ixretec.api.model.ChatChannelListItem

/**
 * The alarm list screen's side of its list: a click on a chat, and [onShowReply], which reloads
 * the chats.
 */
interface ChannelListListener : ChatChannelListener {
    fun onChannelClicked(chatChannel: ChatChannelListItem)

    fun onShowReply()

    override fun onChannelClick(chatChannel: ChatChannelListItem) = onChannelClicked(chatChannel)
}
