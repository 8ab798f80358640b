/*
 * Holds a search response read through Gson: total counts keyed by string under total_counts, plus
 * lists of wrapped hits.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class SearchResult(
    @SerializedName("total_counts") val totalCounts: Map<String, Int>?,
    val companies: List<SearchResultHolder<Company>> = listOf(),
    val households: List<SearchResultHolder<Company>> = listOf(),
    val accounts: List<SearchResultHolder<Account>> = listOf()
)
