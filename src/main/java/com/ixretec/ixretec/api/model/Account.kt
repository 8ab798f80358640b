/*
 * Holds one account as Gson reads it, with snake_case JSON keys mapped by SerializedName. Every
 * constructor parameter has a default, so the class has a no-argument constructor and keys missing
 * from the JSON keep their defaults. getCompany and getFunction search companies and functions by
 * company id and take the first match.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user account: the signed-in user (accounts/me) or another member. Value equality matters
 * because the stored account is observed through distinctUntilChanged.
 */
data class Account(
    val id: String = "",
    val name: String = "",
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    val email: String? = null,
    val locale: String? = null,
    val rights: RightsEnum? = null,
    val visibility: Visibility? = null,
    @SerializedName("time_zone") val timeZone: String? = null,
    @SerializedName("active_company") val activeCompany: String = "",
    val companies: List<Company>? = null,
    val image: File? = null,
    val contact: Contact? = null,
    val function: String? = null,
    val functions: List<CompanyFunction> = listOf(),
    @SerializedName("signup_request") val signupRequest: SignupRequest? = null,
    val privacy: List<PrivacySetting>? = null,
    val roles: List<CompanyRoles> = listOf()
) : Serializable {

    /**
     * Declared in the body, so it is outside equals, hashCode, copy and toString: two accounts
     * differing only here compare equal, and distinctUntilChanged does not pass the change on.
     */
    @SerializedName("active_group")
    var activeGroup: String? = null

    /**
     * Read from lowercase JSON values; Gson gives null for any other string.
     */
    enum class RightsEnum {
        @SerializedName("manager")
        MANAGER,

        @SerializedName("user")
        USER
    }

    enum class Visibility {
        @SerializedName("private")
        PRIVATE
    }

    /**
     * The account's company with the given id, or null when the account is not in it.
     */
    fun getCompany(companyId: String?): Company? = companies?.find { it.id == companyId }

    /**
     * The account's function at the given company, or null when it has none there.
     */
    fun getFunction(companyId: String?): String? = functions.find { it.companyId == companyId }?.function
}
