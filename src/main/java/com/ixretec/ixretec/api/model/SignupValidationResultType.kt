/*
 * Gson sets the code from these names; any other reason string deserializes to null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Why an e-mail address cannot be used for sign-up.
 */
enum class SignupValidationResultType {
    @SerializedName("account_exists")
    ACCOUNT_EXISTS,

    @SerializedName("request_exists")
    REQUEST_EXISTS
}
