package com.ixretec.ixretec.api.model

/**
 * A date range the Renmenix chart can be shown for, identified by its key. isSelected is set by
 * the app for the range the chart currently shows.
 */
data class RangeFilter(
    val key: String? = null,
    var isSelected: Boolean = false
)
