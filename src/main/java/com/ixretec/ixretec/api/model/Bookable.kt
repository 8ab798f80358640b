/*
 * Holds a bookable as decoded from JSON, with the wire names mapped through SerializedName, and
 * defines how two instances compare as list items. Identity is the id alone. Content is full
 * data-class equality, so a change in any field counts. getChangePayload narrows a change down to
 * the upcoming slots when that is the only difference, and hands over the new slots in a Bundle.
 */
package com.ixretec.ixretec.api.model

import android.os.Bundle
import com.google.gson.annotations.SerializedName
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import java.io.Serializable

/**
 * Something that can be booked within a booking service (a room, a tool, ...), with its questions,
 * pricing and upcoming slots.
 */
data class Bookable(
    val id: String = "",
    val name: String = "",
    @SerializedName("service_id") val serviceId: String = "",
    val category: BookableCategory = BookableCategory(),
    val description: String? = null,
    val location: String? = null,
    val capacity: String? = null,
    val policy: String? = null,
    val note: String? = null,
    @SerializedName("is_approval_required") val isApprovalRequired: Boolean = false,
    val pricing: BookablePricing? = null,
    @SerializedName("cover_image") val coverImage: File = File(),
    val media: List<File> = emptyList(),
    val attachments: List<File> = emptyList(),
    val questions: List<SurveyQuestion>? = null,
    val scheme: BookableScheme = BookableScheme(),
    @SerializedName("upcoming_slots") val upcomingSlots: List<BookableSlot>? = null
) : ContentComparableChanges, Serializable {

    override fun areIdsEqual(other: ContentComparable): Boolean {
        // For a non-Bookable the safe cast gives null, and null never equals the non-null id, so
        // the result is false.
        return (other as? Bookable)?.id == id
    }

    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other == this
    }

    /**
     * When only the upcoming slots changed, a Bundle with the new slots under "slots" (an
     * ArrayList) so the row rebinds just those; otherwise null for a full rebind.
     */
    override fun getChangePayload(newItem: ContentComparable): Any? {
        val other = newItem as? Bookable ?: return null
        // Returns null in two cases: the slots are equal, so there is nothing slot-specific to
        // send, or copying this instance's slots into the new item still leaves a difference,
        // because another field changed too. Example: when only upcomingSlots differs, the copy
        // equals this and a payload is built.
        if (other.upcomingSlots == upcomingSlots || other.copy(upcomingSlots = upcomingSlots) != this) {
            return null
        }
        return Bundle().apply {
            // The slots are put in an ArrayList because putSerializable needs a Serializable
            // value. A null slot list is sent as an empty list.
            putSerializable("slots", ArrayList(other.upcomingSlots.orEmpty()))
        }
    }
}
