/*
 * Lists the service types that a service's service_type can hold; Gson maps them by
 * @SerializedName, so a string not listed here deserializes to null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The built-in service types. [value] is the wire string found in a service's `service_type`.
 */
enum class IxretecService(val value: String) {
    @SerializedName("alarm") ALARM("alarm"),
    @SerializedName("turnover") TURNOVER("turnover"),
    @SerializedName("booking") BOOKING("booking"),
    /**
     * The Kotlin name drops the underscore, but the wire string keeps it.
     */
    @SerializedName("issue_reporting") ISSUEREPORTING("issue_reporting"),
    @SerializedName("discounts") DISCOUNTS("discounts"),
    @SerializedName("renmenix") RENMENIX("renmenix"),
    @SerializedName("warnings") WARNINGS("warnings"),
    @SerializedName("custom") CUSTOM("custom")
}
