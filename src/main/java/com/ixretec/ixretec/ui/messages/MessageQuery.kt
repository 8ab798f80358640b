/*
 * Holds a message id with flags for refreshing the message and its replies.
 */
package com.ixretec.ixretec.ui.messages

data class MessageQuery(
    val msgId: String,
    val refreshMsg: Boolean,
    val refreshReplies: Boolean
)
