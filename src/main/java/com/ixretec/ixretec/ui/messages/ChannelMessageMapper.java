/*
 * Reads a channel's pinned message as a Kotlin Function1, so the mapping can be passed wherever
 * Kotlin code expects a one-argument function.
 */
package com.ixretec.ixretec.ui.messages;

import com.ixretec.ixretec.api.model.Channel;
import com.ixretec.ixretec.api.model.Message;

import kotlin.jvm.functions.Function1;

/**
 * The pinned message of a channel: null when the channel has none, or there is no channel.
 */
final class ChannelMessageMapper implements Function1<Channel, Message> {
    @Override
    public Message invoke(Channel channel) {
        return channel == null ? null : channel.getPinnedMessage();
    }
}
