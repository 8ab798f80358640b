package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * How a [Bookable] is priced: a short [rate] and HTML [information].
 */
data class BookablePricing(
    val rate: String? = null,
    val information: String? = null
) : Serializable
