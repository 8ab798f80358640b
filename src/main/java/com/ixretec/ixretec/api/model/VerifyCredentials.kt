package com.ixretec.ixretec.api.model

/**
 * Request body re-checking the signed-in user's e-mail and password.
 */
class VerifyCredentials(
    val email: String = "",
    val password: String = ""
)
