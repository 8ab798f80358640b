/*
 * Describes one service read from JSON through Gson, with its category, optional cover, config and
 * content blocks, and admin and editor flags. As a ContentComparable it matches items by id and
 * compares contents with data-class equality, and it maps its icon name to a drawable resource id.
 */
package com.ixretec.ixretec.api.model

import android.content.Context
import com.ixretec.ixretec.api.utils.ContentComparable
import com.chainelsbv.ixretec.diskuss.R
import com.google.gson.annotations.SerializedName

data class Service(
    val id: String,
    val name: String,
    val category: ServiceCategory,
    val cover: File?,
    val icon: String,
    @SerializedName("service_type") val serviceType: String,
    @SerializedName("community_id") val communityId: String,
    val order: Int,
    val pinned: Boolean,
    @SerializedName("web_url") val webUrl: String?,
    var content: List<ContentBlock>?,
    val config: ServiceConfig?,
    @SerializedName("is_admin") val isAdmin: Boolean?,
    @SerializedName("is_editor") val isEditor: Boolean?
) : ContentComparable {

    /**
     * Counts as the same item only when the other object is a Service with an equal id.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean {
        return (o as? Service)?.id == id
    }

    /**
     * Data-class equality covers every constructor field, so a change in any one, content
     * included, makes the contents differ.
     */
    override fun areContentsEqual(o: ContentComparable): Boolean {
        return o == this
    }

    /**
     * Maps an icon name to a drawable name, e.g. "ic-home-wired" becomes "ic_icon_home_wired".
     */
    fun getIconRes(context: Context): Int {
        val iconRes = context.resources.getIdentifier(
            "ic_icon_" + icon.substringAfter("ic-").replace("-", "_"),
            "drawable",
            context.packageName
        )
        // getIdentifier gives 0 when no drawable matches, so an unknown icon falls back to the
        // home icon.
        return if (iconRes == 0) R.drawable.ic_icon_home_wired else iconRes
    }
}
