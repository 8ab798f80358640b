/*
 * Holds the parameters of a discount lookup (community, optional search text and sort order) with
 * value equality, so two queries with equal fields compare and hash alike.
 */
package com.ixretec.ixretec.repositories

import com.ixretec.ixretec.api.model.Discount

class DiscountQuery(
    val communityId: String,
    val query: String?,
    val orderBy: Discount.Sort,

    ) {
    enum class DiscountsType(val key: String) {
        ALL("all_discounts"),
        FAVORITE("favorite_discounts"),
        ;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscountQuery) return false

        if (communityId != other.communityId) return false
        if (query != other.query) return false
        if (orderBy != other.orderBy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = communityId.hashCode()
        // A null query hashes as 0 and equals another null query, so two lookups with no search
        // text match.
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + orderBy.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscountQuery(communityId=$communityId, query=$query, orderBy=$orderBy)"
    }
}
