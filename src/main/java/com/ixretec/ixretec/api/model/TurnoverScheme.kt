/*
 * Models a turnover scheme and its two string-backed enums, each read from JSON through
 * @SerializedName and from stored text through fromValue. getTurnoverField searches turnoverFields
 * linearly by id.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Currency

/**
 * A community's turnover scheme: how often companies report, in which currency, and the turnover
 * fields and extra questions of each report.
 */
class TurnoverScheme(
    val id: String = "",
    @SerializedName("community_id") val communityId: String? = null,
    val currency: Currency? = null,
    val interval: Interval? = null,
    val name: String? = null,
    val policy: String? = null,
    val status: Status? = null,
    @SerializedName("turnover_fields") val turnoverFields: List<TurnoverField> = emptyList(),
    @SerializedName("turnover_questions") val turnoverQuestions: List<SurveyQuestion> = emptyList()
) : Serializable {

    /**
     * The turnover field with the given id, or null when the scheme has none.
     */
    fun getTurnoverField(id: String?): TurnoverField? {
        // Returns the first match, so among duplicate ids the earlier field wins. A null id
        // matches a field whose id is null.
        return turnoverFields.firstOrNull { it.id == id }
    }

    /**
     * toString returns the lowercase value, so MONTHLY prints "monthly" and fromValue("monthly")
     * returns MONTHLY; any other string, including "Monthly", gives null.
     */
    enum class Interval(val value: String) {
        @SerializedName("weekly")
        WEEKLY("weekly"),

        @SerializedName("monthly")
        MONTHLY("monthly"),

        @SerializedName("quarterly")
        QUARTERLY("quarterly"),

        @SerializedName("yearly")
        YEARLY("yearly");

        override fun toString(): String = value

        companion object {
            fun fromValue(value: String): Interval? = values().firstOrNull { it.value == value }
        }
    }

    /**
     * A separate enum from TurnoverReport.Status despite the same name; fromValue again returns
     * null for an unknown value.
     */
    enum class Status(val value: String) {
        @SerializedName("active")
        ACTIVE("active"),

        @SerializedName("inactive")
        INACTIVE("inactive");

        override fun toString(): String = value

        companion object {
            fun fromValue(value: String): Status? = values().firstOrNull { it.value == value }
        }
    }
}
