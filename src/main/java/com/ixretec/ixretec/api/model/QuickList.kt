/*
 * Represents a quick list read from snake_case JSON and compared by list diffing code through
 * ContentComparable. Identity rests on id alone, while content equality uses the data class equals
 * over every constructor field, including the nested companies and accounts lists, so any change
 * there counts as changed content.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A quick list (group, "target" on the server): a named set of companies, households and accounts
 * of a community that a message can be sent to. Stored in the quicklists table.
 */
data class QuickList(
    val id: String = "",
    @SerializedName("community_id") val communityId: String = "",
    val name: String? = null,
    val description: String? = null,
    @SerializedName("is_private") val isPrivate: Boolean = false,
    val count: Int = 0,
    @SerializedName("account_count") val accountCount: Int = 0,
    @SerializedName("counts") val entityCounts: EntityCounts = EntityCounts(),
    @SerializedName("is_favorite") val isFavorite: Boolean = false,
    val image: File? = null,
    val companies: List<Company>? = null,
    val accounts: List<AccountsForCompanies>? = null
) : Serializable, ContentComparable {

    /**
     * Anything other than a QuickList always differs, even if it carries an equal id string.
     */
    override fun areIdsEqual(other: ContentComparable): Boolean =
        other is QuickList && other.id == id

    override fun areContentsEqual(other: ContentComparable): Boolean = other == this
}
