package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A chart interval of a Renmenix service (how the data is grouped), identified by its key.
 */
data class Interval(
    val key: String? = null
) : Serializable
