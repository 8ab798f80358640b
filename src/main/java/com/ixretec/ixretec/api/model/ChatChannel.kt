/*
 * Holds an alarm chat as decoded from JSON. Its creation and activity timestamps are parsed as
 * Dates, and the wire key onmyway is mapped to onMyWay.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * The chat of an alarm: raised by account for company, answered by the participants; onMyWay
 * lists the accounts that said they are coming. Stored in chat_channels.
 */
class ChatChannel(
    val id: String = "",
    val name: String = "",
    @SerializedName("created_at") val createdAt: Date = Date(),
    @SerializedName("last_activity") val lastActivity: Date = Date(),
    val company: Company = Company(),
    val account: Account = Account(),
    @SerializedName("is_closed") val isClosed: Boolean = false,
    val type: ChannelType? = null,
    val participants: List<Account> = emptyList(),
    @SerializedName("onmyway") val onMyWay: List<Account> = emptyList()
) : Serializable {

    /**
     * type is nullable, so a wire value matching neither constant decodes to null instead of
     * failing.
     */
    enum class ChannelType {
        @SerializedName("alarm")
        ALARM,

        @SerializedName("emergency")
        EMERGENCY
    }
}
