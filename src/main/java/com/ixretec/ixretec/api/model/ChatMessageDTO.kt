package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Chat Message content from backend
 *
 * @param channelId Channel unique ID
 * @param message free form message
 * @param createdAt Creation date of message
 * @param account account details
 */

data class ChatMessageDTO (
    @SerializedName("created_at")
    val createdAt: java.util.Date,

    @SerializedName("type")
    val type: ChatMessage.TypeEnum,

    @SerializedName("message")
    val message: kotlin.String,

    @SerializedName("channel_id")
    val channelId: kotlin.String,

    @SerializedName("company")
    val company: Company,

    @SerializedName("account")
    val account: Account
): java.io.Serializable
