/*
 * Lists the five stages of a signup request, each string the same in @SerializedName and value so
 * Gson and toString agree.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Progress of a signup request. toString gives the wire value, which fromValue reads back.
 */
enum class SignupRequestStatus(val value: String) {
    @SerializedName("awaiting_email_confirm")
    AWAITING_EMAIL_CONFIRM("awaiting_email_confirm"),

    @SerializedName("awaiting_request_accept")
    AWAITING_REQUEST_ACCEPT("awaiting_request_accept"),

    @SerializedName("signup_completed")
    SIGNUP_COMPLETED("signup_completed"),

    @SerializedName("signup_rejected")
    SIGNUP_REJECTED("signup_rejected"),

    @SerializedName("signup_canceled")
    SIGNUP_CANCELED("signup_canceled");

    override fun toString(): String = value

    companion object {
        /**
         * Exact, case-sensitive match over values(); an unknown text such as "completed" returns
         * null.
         */
        fun fromValue(text: String): SignupRequestStatus? = values().find { it.value == text }
    }
}
