package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Sign-up request body: a new account for a member (company or household) of a community.
 */
class CreateAccount(
    @SerializedName("community_id") val communityId: String = "",
    @SerializedName("company_id") val companyId: String = "",
    val email: String = "",
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    val password: String = "",
    @SerializedName("accepted_terms") val acceptedTerms: Boolean = false,
    val contact: Contact? = null,
    val function: String? = null,
    val privacy: List<Map<String, Any>> = listOf()
)
