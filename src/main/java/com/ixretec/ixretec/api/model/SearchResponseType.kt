/*
 * Gson uses the @SerializedName names and toString the value, the same string per constant; the
 * plural constants ACCOUNTS and COMPANIES send the singular "account" and "company".
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Which kind of members a member search asks for. toString gives the value sent as the search
 * type; HOUSEHOLD's value equals EntityType.HOUSEHOLD's.
 */
enum class SearchResponseType(val value: String) {
    @SerializedName("account")
    ACCOUNTS("account"),

    @SerializedName("company")
    COMPANIES("company"),

    @SerializedName("household")
    HOUSEHOLD("household"),

    @SerializedName("both")
    BOTH("both");

    override fun toString(): String = value
}
