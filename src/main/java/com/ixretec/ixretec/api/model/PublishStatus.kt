/*
 * Maps publication states by @SerializedName for Gson and by value for fromValue; toString is not
 * overridden, so it yields the constant name such as PUBLISHED, not the wire string.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Publication state of a message; value is the wire and database form.
 */
enum class PublishStatus(val value: String) {
    @SerializedName("published")
    PUBLISHED("published"),

    @SerializedName("scheduled")
    SCHEDULED("scheduled"),

    @SerializedName("draft")
    DRAFT("draft");

    companion object {
        /**
         * The constant with the given value, or null for null or an unknown value.
         */
        fun fromValue(value: String?): PublishStatus? = values().find { it.value == value }
    }
}
