/*
 * Models a reply whose fields are all mutable and nullable, so it can be filled in after parsing.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * A reply to a message. messageId is set locally before the reply is stored under its message.
 */
class Reply(
    var id: String? = null,
    @SerializedName("created_at") var createdAt: Date? = null,
    var content: String? = null,
    var company: Company? = null,
    var account: Account? = null,
    @SerializedName("message_id") var messageId: String? = null
) : Serializable, ContentComparable {

    override fun areIdsEqual(other: ContentComparable): Boolean =
        other is Reply && other.id == id

    /**
     * Checks every field except messageId, so attaching a reply to its message does not mark it
     * changed; company and account compare through their own equals.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean =
        other is Reply && other.id == id && other.createdAt == createdAt &&
            other.content == content && other.company == company && other.account == account
}
