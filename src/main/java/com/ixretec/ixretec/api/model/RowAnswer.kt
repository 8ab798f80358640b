package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * The rating given to one row of a star question.
 */
data class RowAnswer(
    val row: Int = 0,
    val answer: Int = 0
) : Serializable
