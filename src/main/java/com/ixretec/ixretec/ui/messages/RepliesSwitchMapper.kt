/*
 * Turns the selected message query into a LiveData of the complete message from the repository,
 * following the query's message refresh flag.
 */
package com.ixretec.ixretec.ui.messages

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.mvp.Resource
import livedata.EmptyLiveData
import repositories.MessageRepository

internal class RepliesSwitchMapper(
    private val messageRepository: MessageRepository
) : Function<MessageQuery?, LiveData<Resource<CompleteMessage>>> {
    override fun apply(input: MessageQuery?) =
        when {
            // The safe calls make this test false only for an id that exists and does not start
            // with "37". A null query gives null, which is not false, so it also falls to the
            // empty LiveData.
            input?.msgId?.startsWith("37") == false -> // Ids starting with "37" are not loaded
                messageRepository.getMessage(
                    input.msgId,
                    input.refreshMsg
                )
            else -> EmptyLiveData.createEmpty()
        }
}
