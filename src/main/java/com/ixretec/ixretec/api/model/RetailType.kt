package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A kind of retail a company can be in.
 */
data class RetailType(
    var key: String? = null,
    var name: String? = null
) : Serializable
