package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body that pins a message in a channel.
 */
class PinMessageRequest(
    @SerializedName("message_id") val messageId: String? = null
)
