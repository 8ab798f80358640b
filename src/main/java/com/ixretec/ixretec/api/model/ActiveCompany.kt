package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Request body for switching the signed-in account's active company.
 */
class ActiveCompany(
    @SerializedName("company_id") var companyId: String? = null
)
