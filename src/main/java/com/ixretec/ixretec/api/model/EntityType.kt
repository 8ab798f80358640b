/*
 * Lists the entity kinds, keeping each wire string both for Gson and in value, which fromValue
 * searches.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * What kind of entity a company record is.
 */
enum class EntityType(val value: String) {
    @SerializedName("company")
    COMPANY("company"),

    @SerializedName("household")
    HOUSEHOLD("household"),

    @SerializedName("community")
    COMMUNITY("community");

    companion object {
        /**
         * Searches the constants one by one. An unmatched string, including one in different
         * letter case, gives null.
         */
        fun fromValue(text: String): EntityType? = values().find { it.value == text }
    }
}
