/*
 * Reads the replies-disabled flag from a loaded message.
 */
package com.ixretec.ixretec.ui.messages

import androidx.arch.core.util.Function
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.mvp.Resource

internal class RepliesDisabledMapper : Function<Resource<Message>?, Boolean> {
    override fun apply(input: Resource<Message>?) = when {
        // A missing resource or missing data, for instance while loading, counts as replies
        // enabled.
        input?.data == null -> false
        else -> input.data.repliesDisabled
    }
}
