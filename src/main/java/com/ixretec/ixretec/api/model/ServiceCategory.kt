/*
 * Describes a service category read through Gson, with its sort order, its community and an
 * is_other flag.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName

data class ServiceCategory(
    val id: String,
    val name: String,
    val order: Int,
    @SerializedName("community_id") val communityId: String,
    @SerializedName("is_other") val isOther: Boolean
) : ContentComparable {
    /**
     * Matches only another ServiceCategory with the same id.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean {
        return (o as? ServiceCategory)?.id == id
    }

    override fun areContentsEqual(o: ContentComparable): Boolean {
        return o == this
    }
}
