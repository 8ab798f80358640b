/*
 * Holds a report row that list diffing compares by id and by the data class equality of all five
 * fields.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A cached Renmenix report of a community.
 */
data class RenmenixReport(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("community_id") val communityId: String? = null
) : ContentComparable {

    override fun areIdsEqual(other: ContentComparable): Boolean {
        // as? turns any other type into null, so with a non-null id only another RenmenixReport
        // with the same id matches.
        return (other as? RenmenixReport)?.id == id
    }

    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other == this
    }
}
