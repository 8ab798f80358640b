package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Store links of a brand's own app.
 */
data class AppLinks(
    val android: String? = null
) : Serializable
