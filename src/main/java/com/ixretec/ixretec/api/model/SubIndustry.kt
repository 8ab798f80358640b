package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A branch within an Industry.
 */
data class SubIndustry(
    var key: String? = null,
    var name: String? = null
) : Serializable
