package com.ixretec.ixretec.api.model

/**
 * Request body setting a new password with the token and account id from the reset link.
 */
class PasswordResetRequest(
    val token: String = "",
    val aid: String = "",
    val password: String = ""
)
