package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body that marks or unmarks a discount as favorite.
 */
data class FavoriteDiscountRequest(
    @SerializedName("discount_id") val discountId: String = ""
)
