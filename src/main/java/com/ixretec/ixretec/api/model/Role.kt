package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A role an account can hold in a company or community.
 */
class Role(
    val name: String = ""
) : Serializable
