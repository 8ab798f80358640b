/*
 * Models a chat message, built directly or from a ChatMessageDTO plus a local send status via
 * fromDTO. equals and hashCode cover only creation date, type, text, channel and account, so
 * messages match by what was said and who sent it. areContentsEqual also requires the same status,
 * while areIdsEqual matches by id alone. The two enums map wire strings to values and back.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName

/**
 *
 * @param id Unique message id
 * @param channelId Channel unique ID
 * @param message free form message
 * @param createdAt Creation date of message
 * @param account account details
 */

data class ChatMessage (
    val id: Long? = null,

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
    val account: Account,

    val status: StatusEnum = StatusEnum.SENT
): java.io.Serializable, ContentComparable {

    /**
     * isMine sits in the body, not the constructor, so the data class's generated copy, toString
     * and component functions skip it, and copy yields false; equals and hashCode here ignore it
     * too.
     */
    var isMine = false

    companion object {

        /**
         * The DTO carries no id or status, so the caller supplies them; id defaults to null.
         */
        fun fromDTO(dto: ChatMessageDTO, status: StatusEnum, id: Long? = null): ChatMessage {
            return ChatMessage(id,
                dto.createdAt,
                dto.type,
                dto.message,
                dto.channelId,
                dto.company,
                dto.account,
                status
            )
        }

    }

    enum class TypeEnum(private val value: kotlin.String) {

        @SerializedName("text") TEXT("text"),
        @SerializedName("has_read") HAS_READ("has_read"),
        @SerializedName("create_alarm") CREATE_ALARM("create_alarm"),
        @SerializedName("on_my_way") ON_MY_WAY("on_my_way"),
        @SerializedName("closed") CLOSED("closed");

        override fun toString():String = value

        companion object {
            /**
             * Returns null for text matching no value, e.g. fromValue("read") gives null while
             * fromValue("has_read") gives HAS_READ.
             */
            fun fromValue(text: kotlin.String): ChatMessage.TypeEnum? = values().find { it.value == text }
        }
    }

    enum class StatusEnum(private val value: kotlin.String) {

        SENDING("sending"),
        SENT("sent"),
        FAILED("failed");

        override fun toString():String = value

        companion object {
            fun fromValue(text: kotlin.String): ChatMessage.StatusEnum? = values().find { it.value == text }
        }
    }

    // Equality ignores id, company and status
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessage) return false
        if (createdAt != other.createdAt) return false
        if (type != other.type) return false
        if (message != other.message) return false
        if (channelId != other.channelId) return false
        return account == other.account
    }

    override fun hashCode(): Int {
        // Hashes the same five fields equals compares, so equal messages always produce equal
        // hashes.
        return (((createdAt.hashCode() * 31 + type.hashCode()) * 31 + message.hashCode()) * 31 + channelId.hashCode()) * 31 + account.hashCode()
    }

    /**
     * Delegates to equals and also compares status, so a status change alone counts as changed
     * content.
     */
    override fun areContentsEqual(o: ContentComparable): Boolean {
        return this == o && o is ChatMessage && status == o.status
    }

    override fun areIdsEqual(o: ContentComparable): Boolean {
        // Two messages whose ids are both null count as having the same id.
        return when {
            this === o -> true
            o !is ChatMessage -> false
            else -> this.id == (o as ChatMessage).id
        }
    }
}
