package com.ixretec.ixretec.api.model

/**
 * The targets selected within one targeting category.
 */
data class QuerySelection(
    val categoryId: String,
    val selected: List<SelectedTarget>
)
