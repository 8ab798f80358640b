/*
 * Maps each answerer kind to one lowercase string, with fromValue as the reverse lookup.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Who answers a survey: one submission per company, or one per account.
 */
enum class SurveyUserType(private val value: String) {
    @SerializedName("company") COMPANY("company"),
    @SerializedName("account") ACCOUNT("account");

    /** The wire value, which the database also stores. */
    override fun toString(): String = value

    companion object {
        /**
         * first throws NoSuchElementException for an unknown string. Matching is case-sensitive,
         * so "Company" fails.
         */
        fun fromValue(value: String): SurveyUserType = values().first { it.value == value }
    }
}
