package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A discount as the API sends it. [Discount.fromDTO] turns it into the cached [Discount].
 */
data class DiscountDTO(
    val id: String = "",
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("expiration_date") val expirationDate: Date? = null,
    val title: String = "",
    val description: String? = null,
    val terms: String? = null,
    @SerializedName("is_favorite") val isFavorite: Boolean = false,
    @SerializedName("favorite_count") val favoriteCount: Int = 0,
    @SerializedName("from_member") val fromMember: Company = Company()
)
