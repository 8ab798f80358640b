package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 *
 * @param roles list of role details corresponding to company
 */
data class CompanyRoles (

    @SerializedName("company_id")
    val companyId: kotlin.String,

    val roles: kotlin.collections.List<Role>


): java.io.Serializable
