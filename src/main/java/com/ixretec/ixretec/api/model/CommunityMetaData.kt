package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Static metadata required to render the UI for a community
 *
 * @param slug A URL-friendly (slugified) identifier.
 * @param modules Activated modules
 * @param memberPageTypes Member pages
 * @param memberTypes Entity types
 * @param brand branding details for the community
 */

data class CommunityMetaData (
    val slug: kotlin.String,

    val modules: kotlin.collections.List<kotlin.String> = listOf(),

    val status: CommunityMetaData.CommunityStatus? = null,

    @SerializedName("member_types")
    val memberTypes: kotlin.collections.List<EntityType> = listOf(),

    @SerializedName("member_page_types")
    val memberPageTypes: kotlin.collections.List<kotlin.String> = listOf(),

    val brand: Brand,

    @SerializedName("additional_terms")
    val additionalTerms: kotlin.collections.List<AdditionalTerms> = listOf()
): java.io.Serializable {

    /**
     * The SerializedName values and the value strings must stay identical, since parsing uses the
     * first and fromValue the second.
     */
    enum class CommunityStatus(val value: kotlin.String) {
        @SerializedName("launched")
        LAUNCHED("launched"),

        @SerializedName("prelaunch")
        PRELAUNCH("prelaunch"),

        @SerializedName("disabled")
        DISABLED("disabled");

        companion object {
            fun fromValue(text: kotlin.String): CommunityStatus? = values().find { it.value == text }
        }
    }

    /**
     * Anything other than LAUNCHED counts as inactive, including a null status when the field is
     * absent.
     */
    val isInActive:Boolean
        get() = status != CommunityStatus.LAUNCHED

    val isPrelaunch:Boolean
        get() {
            // Unlike isInActive, a null status is never prelaunch.
            return status == CommunityStatus.PRELAUNCH
        }
}
