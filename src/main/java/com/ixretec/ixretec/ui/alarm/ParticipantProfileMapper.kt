/*
 * Turns a channel resource's participant accounts into profile list items.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.arch.core.util.Function
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.mvp.Resource

internal class ParticipantProfileMapper : Function<Resource<ChatChannel>, List<ProfileListItem>> {
  override fun apply(channel: Resource<ChatChannel>?): List<ProfileListItem> {
    // A null resource, data or participant list gives an empty list, and item order follows the
    // participants.
    return channel?.data?.participants?.map { ProfileListItem.createFromAccount(it, null) }
      ?: emptyList()
  }

}
