package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A supply of a company (companies/{id}/supplies). No caller reads its fields yet.
 */
class Supply(
    val id: String = ""
) : Serializable
