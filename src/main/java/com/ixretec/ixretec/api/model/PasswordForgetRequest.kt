package com.ixretec.ixretec.api.model

/**
 * Request body asking for a password reset e-mail.
 */
class PasswordForgetRequest(
    val email: String = ""
)
