/*
 * Pairs the id and name of one chosen target.
 */
package com.ixretec.ixretec.api.model

data class SelectedTarget(
    val id: String,
    val name: String
)
