/*
 * Maps the loaded complete message to a LiveData of the drafts for that message's channel and
 * group. The repository flow is turned into LiveData that runs in the view model's coroutine
 * context, so it stops when the model is cleared.
 */
package com.ixretec.ixretec.ui.messages

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.mvp.Resource
import livedata.EmptyLiveData
import repositories.MessageRepository

internal class ChannelSwitchMapper(
    private val messageRepository: MessageRepository,
    private val model: MessageViewModel
) : Function<Resource<CompleteMessage>?, LiveData<Message?>> {
    override fun apply(input: Resource<CompleteMessage>?) =
        input?.data?.run {
            messageRepository.observeDrafts(channelId, inGroupId)
                .asLiveData(model.viewModelScope.coroutineContext)
        } ?: EmptyLiveData.createEmpty()
}
