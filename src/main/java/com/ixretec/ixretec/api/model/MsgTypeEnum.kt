/*
 * Names each message type with the exact model class name, identical in @SerializedName and value,
 * so Gson output, toString and the loaded class all match; renaming such a class requires changing
 * its string here.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The type of a message. The wire value (msg_type) is the name of the model class that holds the
 * type, because MessageAdapter loads `com.ixretec.ixretec.api.model.<msg_type>`; toString gives it
 * for query parameters.
 */
enum class MsgTypeEnum(private val value: String) {
    @SerializedName("Message")
    MESSAGE("Message"),

    @SerializedName("Alert")
    ALERT("Alert"),

    @SerializedName("Event")
    EVENT("Event"),

    @SerializedName("Question")
    QUESTION("Question"),

    @SerializedName("DynamicSupply")
    DYNAMICSUPPLY("DynamicSupply"),

    @SerializedName("Issue")
    ISSUE("Issue"),

    @SerializedName("IssueV2")
    ISSUEV2("IssueV2");

    /**
     * value is private, so toString is the only way to read the wire string.
     */
    override fun toString(): String = value
}
