/*
 * Maps issue location types between Kotlin constants and their wire strings: Gson reads and writes
 * the @SerializedName names, while value holds the same strings for code that converts by hand, so
 * both paths agree.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Where a reported issue is: at the reporter's company, at a GPS point, or nowhere in particular.
 * [value] is the wire string; toString() returns it and [fromValue] reads it back.
 */
enum class IssueLocationType(val value: String) {
    @SerializedName("company") COMPANY("company"),
    @SerializedName("gps") GPS("gps"),
    @SerializedName("none") NONE("none");

    override fun toString(): String = value

    /**
     * The match is exact and case-sensitive, so "GPS" or an empty string yields null.
     */
    companion object {
        /**
         * The location type with this wire value, or null when the value is unknown.
         */
        fun fromValue(value: String): IssueLocationType? = values().find { it.value == value }
    }
}
