package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * One company of the signed-in account within one community; the account works in one active
 * environment at a time.
 */
data class Environment(
    val id: String = "",
    @SerializedName("community_id") val communityId: String = "",
    @SerializedName("company_id") val companyId: String = "",
    val community: CommunityEntity? = null,
    val company: FullCompany = FullCompany(),
    @SerializedName("is_active_company") val isActiveCompany: Boolean = false
) {
    /**
     * The same flag as isActiveCompany.
     */
    val isActive: Boolean
        get() = isActiveCompany
}
