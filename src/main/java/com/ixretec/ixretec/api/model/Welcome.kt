package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The welcome dialog for the signed-in account, with the terms it may still have to accept.
 */
class Welcome(
    @SerializedName("has_seen") val hasSeen: Boolean = false,
    @SerializedName("has_accepted_terms") val hasAcceptedTerms: Boolean = false,
    val header: String? = null,
    @SerializedName("welcome_text") val welcomeText: String? = null,
    @SerializedName("terms_url") val termsUrl: String? = null
)
