/*
 * A single-method callback, so an implementer receives each clicked chat item directly.
 */
package com.ixretec.ixretec.ui.alarm

import com.ixretec.ixretec.api.model.ChatChannelListItem

/**
 * Receives the clicks on the rows of the alarm chat list.
 */
interface ChatChannelListener {
    fun onChannelClick(chatChannel: ChatChannelListItem)
}
