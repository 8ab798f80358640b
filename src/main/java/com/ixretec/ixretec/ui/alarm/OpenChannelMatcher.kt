/*
 * Tells whether a channel resource holds an open channel owned by the given account.
 */
package com.ixretec.ixretec.ui.alarm

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.mvp.Resource

internal object OpenChannelMatcher : Function2<Account?, Resource<ChatChannel>?, Boolean> {
  override fun invoke(
    account: Account?,
    channel: Resource<ChatChannel>?
  ): Boolean {
    val data = channel?.data
    // A null account matches only a channel whose owner id is null.
    return data != null
        && data.account.id == account?.id
        && !data.isClosed
  }
}
