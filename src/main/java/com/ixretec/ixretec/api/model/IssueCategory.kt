/*
 * Describes an issue category, with the wire names mapped through SerializedName, and compares
 * categories by id and by full value.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A category an issue is reported in. Categories form a tree through [parentId]; [hasChildren] is
 * worked out by the app from the fetched list. Stored in the `issue_categories` table and as JSON
 * inside an issue.
 */
data class IssueCategory(
    val id: String = "",
    @SerializedName("has_status") val hasStatus: Boolean = false,
    val visibility: Visibility? = null,
    val name: String = "",
    val note: String? = null,
    @SerializedName("parent_id") val parentId: String? = null,
    @SerializedName("has_children") var hasChildren: Boolean = false
) : ContentComparable, Serializable {

    /**
     * Only "public" has a constant, so any other wire value decodes to a null visibility.
     */
    enum class Visibility {
        @SerializedName("public")
        PUBLIC
    }

    override fun areIdsEqual(other: ContentComparable): Boolean {
        // For a non-IssueCategory the safe cast gives null, which never matches the non-null id.
        return (other as? IssueCategory)?.id == id
    }

    /**
     * Full equality includes the mutable hasChildren, so marking a category as a parent counts as
     * changed content.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other == this
    }
}
