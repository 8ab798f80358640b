/*
 * Works like the channel mapper but watches the drafts of the fixed channel "mytimeline" within
 * the loaded message's group, as LiveData running in the view model's coroutine context.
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

internal class MytimelineSwitchMapper(
    private val messageRepository: MessageRepository,
    private val model: MessageViewModel
) : Function<Resource<CompleteMessage>?, LiveData<Message?>> {
    override fun apply(input: Resource<CompleteMessage>?) =
        input?.data?.run {
            // Only the group id is taken from the message; the message's own channel id is not
            // used here.
            messageRepository.observeDrafts("mytimeline", inGroupId)
                .asLiveData(model.viewModelScope.coroutineContext)
        } ?: EmptyLiveData.createEmpty()
}
