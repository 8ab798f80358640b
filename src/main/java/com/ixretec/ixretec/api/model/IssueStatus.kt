/*
 * Defines the four issue statuses, each spelled the same in its @SerializedName and its value, so
 * Gson JSON, toString and fromValue always agree on one string per constant.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Progress of a reported issue. [value] is the wire string; toString() returns it, so it is what
 * the database column and query parameters hold, and [fromValue] reads it back.
 */
enum class IssueStatus(val value: String) {
    @SerializedName("open") OPEN("open"),
    @SerializedName("in_progress") IN_PROGRESS("in_progress"),
    @SerializedName("resolved") RESOLVED("resolved"),
    @SerializedName("closed") CLOSED("closed");

    override fun toString(): String = value

    /**
     * fromValue scans values() on each call, so "Open" or an empty string returns null instead of
     * throwing as valueOf would.
     */
    companion object {
        /**
         * The status with this wire value, or null when the value is unknown.
         */
        fun fromValue(value: String): IssueStatus? = values().find { it.value == value }
    }
}
