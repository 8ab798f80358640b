/*
 * Holds one nullable issue status under the JSON key `status`, kept in a private field with
 * explicit accessors. The nested enum serializes through its @SerializedName values.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body that sets the status of an issue (messages/{msg_id}/status). The status is reached through
 * getStatus/setStatus methods, which is how its callers use it.
 */
class Status(
    @SerializedName("status") private var status: StatusEnum? = null
) {
    fun getStatus(): StatusEnum? = status

    fun setStatus(status: StatusEnum?) {
        this.status = status
    }

    /**
     * Status of an issue; toString gives the wire value for query parameters.
     */
    enum class StatusEnum(private val value: String) {
        @SerializedName("open")
        OPEN("open"),

        @SerializedName("pending")
        PENDING("pending"),

        @SerializedName("closed")
        CLOSED("closed");

        override fun toString(): String = value
    }
}
