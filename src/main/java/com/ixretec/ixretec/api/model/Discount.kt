/*
 * Holds a discount cached for one community. fromDTO builds it from the API form by copying each
 * field by position and adding the community id. Comparisons treat equal ids as one item and any
 * field change as new content, while getChangePayload singles out a pure favorite toggle. isNew
 * and the Sort enum support showing and ordering the list.
 */
package com.ixretec.ixretec.api.model

import android.os.Bundle
import com.google.gson.annotations.SerializedName
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A member's discount as cached for one community: the API's [DiscountDTO] plus [communityId].
 */
data class Discount(
    val id: String = "",
    val createdAt: Date? = null,
    val expirationDate: Date? = null,
    val title: String = "",
    val description: String? = null,
    val terms: String? = null,
    val isFavorite: Boolean = false,
    val favoriteCount: Int = 0,
    val fromMember: Company = Company(),
    val communityId: String = ""
) : ContentComparableChanges {

    /**
     * The order of a discount list. The wire value is sent as the API's sort parameter.
     */
    enum class Sort(val value: String) {
        /**
         * value repeats the SerializedName string, so toString gives the same word that Gson
         * writes.
         */
        @SerializedName("newest") NEWEST("newest"),
        @SerializedName("member") MEMBER("member");

        override fun toString(): String = value
    }

    /**
     * Created within the last week.
     */
    val isNew: Boolean
        get() = createdAt != null &&
            System.currentTimeMillis() - createdAt.time < TimeUnit.DAYS.toMillis(7)

    override fun areIdsEqual(other: ContentComparable): Boolean {
        return (other as? Discount)?.id == id
    }

    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other == this
    }

    /**
     * When only the favorite flag changed, a Bundle with the new flag under "change_favorite";
     * otherwise null for a full rebind.
     */
    override fun getChangePayload(newItem: ContentComparable): Any? {
        val other = newItem as? Discount ?: return null
        // Returns null when the flag is unchanged, or when another field changed as well; copying
        // this instance's flag into the new item isolates the flag. Example: when toggling the
        // favorite also changes favoriteCount, the copy still differs and a full rebind follows.
        if (other.isFavorite == isFavorite || other.copy(isFavorite = isFavorite) != this) {
            return null
        }
        return Bundle().apply { putBoolean("change_favorite", other.isFavorite) }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write Discount.fromDTO without going through Companion.
         */
        @JvmStatic
        fun fromDTO(communityId: String, dto: DiscountDTO): Discount {
            // The arguments are positional, so their order must follow the constructor's
            // parameters. title, description and terms share a type, so a swap among them would
            // still compile.
            return Discount(
                dto.id,
                dto.createdAt,
                dto.expirationDate,
                dto.title,
                dto.description,
                dto.terms,
                dto.isFavorite,
                dto.favoriteCount,
                dto.fromMember,
                communityId
            )
        }
    }
}
