package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Sign-up check of an e-mail address for a member (company or household) of a community.
 */
class SignupValidationRequest(
    @SerializedName("community_id") val communityId: String = "",
    @SerializedName("company_id") val companyId: String = "",
    val email: String = ""
)
