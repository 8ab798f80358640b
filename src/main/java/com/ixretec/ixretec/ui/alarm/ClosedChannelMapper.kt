/*
 * Maps a channel resource to whether that channel is closed.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.arch.core.util.Function
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.mvp.Resource

internal class ClosedChannelMapper : Function<Resource<ChatChannel>, Boolean> {
  override fun apply(channelData: Resource<ChatChannel>): Boolean {
    // Missing data, as while loading, yields false (open).
    return channelData.data?.isClosed
      ?: false
  }
}
