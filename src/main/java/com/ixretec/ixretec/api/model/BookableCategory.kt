package com.ixretec.ixretec.api.model

import android.content.Context
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

/**
 * The category of a [Bookable]; used as a filter, so it is compared by value.
 */
data class BookableCategory(
    val id: String = "",
    val name: String = "",
    val icon: String? = null
) : ContentComparable, Serializable {

    override fun areIdsEqual(other: ContentComparable): Boolean {
        return (other as? BookableCategory)?.id == id
    }

    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other == this
    }

    /**
     * Maps the icon name to a drawable the way [Service.getIconRes] does, e.g. "ic-home-wired"
     * becomes "ic_icon_home_wired"; a missing or unknown icon gets the default.
     */
    fun getIconRes(context: Context): Int {
        val iconRes = icon?.let {
            context.resources.getIdentifier(
                "ic_icon_" + it.substringAfter("ic-").replace("-", "_"),
                "drawable",
                context.packageName
            )
        } ?: 0
        return if (iconRes == 0) R.drawable.ic_icon_home_wired else iconRes
    }
}
