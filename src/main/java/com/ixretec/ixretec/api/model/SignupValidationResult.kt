package com.ixretec.ixretec.api.model

/**
 * Answer to a SignupValidationRequest: result true when sign-up may go on, otherwise code says why.
 */
class SignupValidationResult(
    val result: Boolean? = null,
    val code: SignupValidationResultType? = null
)
