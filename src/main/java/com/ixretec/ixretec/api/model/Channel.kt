/*
 * Describes a timeline channel as decoded from JSON, plus a local mutable selected flag, and
 * supplies list comparisons. Identity needs both the id and the community id. Content is full
 * data-class equality, which includes selected, so toggling the selection marks the item changed.
 * getChangePayload then narrows a change to named parts of the row.
 */
package com.ixretec.ixretec.api.model

import android.os.Bundle
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A timeline channel of a community. System channels ("mytimeline", "all", "scheduled", ...) are
 * built in and cannot be followed. selected marks the channel the user has open.
 */
data class Channel(
    val id: String = "",
    @SerializedName("community_id") val communityId: String = "",
    val name: String = "",
    val description: String? = null,
    val image: File? = null,
    @SerializedName("is_system") val isSystem: Boolean = false,
    @SerializedName("new_count") val newCount: Int = 0,
    @SerializedName("follow_count") val followCount: Int = 0,
    @SerializedName("scheduled_count") val scheduledCount: Int = 0,
    @SerializedName("is_following") val isFollowing: Boolean = false,
    @SerializedName("can_write") val canWrite: Boolean = false,
    @SerializedName("can_unfollow") val canUnfollow: Boolean = false,
    @SerializedName("message_types") val messageTypes: List<MsgTypeEnum>? = null,
    @SerializedName("limit_target_id") val limitTargetId: String? = null,
    @SerializedName("is_replies_disabled") val repliesDisabled: Boolean = false,
    @SerializedName("pinned_message") val pinnedMessage: Message? = null,
    var selected: Boolean = false
) : Serializable, ContentComparableChanges {

    /**
     * A read-only view of selected; getChangePayload compares through it.
     */
    val isSelected: Boolean
        get() = selected

    /**
     * A match needs both id and communityId, so equal ids in different communities do not match.
     */
    override fun areIdsEqual(other: ContentComparable): Boolean =
        other is Channel && other.id == id && other.communityId == communityId

    override fun areContentsEqual(other: ContentComparable): Boolean = other == this

    /**
     * A Bundle whose keys ("name", "image", "is_selected", "counter") name the parts of the row
     * that changed, or null when none of them did.
     */
    override fun getChangePayload(newItem: ContentComparable): Any? {
        val other = newItem as? Channel ?: return null
        // Each changed part gets its own true flag, so the receiver can rebind just those parts.
        // Fields outside these four, such as description or followCount, add no key.
        val changes = Bundle()
        if (other.name != name) changes.putBoolean("name", true)
        if (other.image != image) changes.putBoolean("image", true)
        if (other.isSelected != isSelected) changes.putBoolean("is_selected", true)
        if (other.newCount != newCount) changes.putBoolean("counter", true)
        // Returns null when only other fields differ. For example, when followCount alone changed,
        // no part key is sent.
        return if (changes.isEmpty) null else changes
    }
}
