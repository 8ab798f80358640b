/*
 * Holds one boolean parsed from the verification response and exposes it read-only.
 */
package com.ixretec.ixretec.api.model

/**
 * Answer to VerifyCredentials. Kotlin callers call getResult(), hence the function instead of a
 * public property.
 */
class VerifyResult(
    private val result: Boolean = false
) {
    fun getResult(): Boolean = result
}
