package com.ixretec.ixretec.api.model

/**
 * Request body carrying the token from the e-mail confirmation link.
 */
class EmailConfirmToken(
    val token: String = ""
)
