package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A counting zone of a Renmenix service, to filter its chart on.
 */
data class Zone(
    val id: String? = null
) : Serializable
