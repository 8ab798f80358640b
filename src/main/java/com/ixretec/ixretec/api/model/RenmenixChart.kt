package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A Renmenix chart: its data points, the date ranges it can be shown for, and the filters the
 * server applied.
 */
class RenmenixChart(
    val data: List<RenmenixData> = emptyList(),
    @SerializedName("range_filters") val rangeFilters: List<RangeFilter> = emptyList(),
    @SerializedName("active_filters") val activeFilters: ActiveFilters = ActiveFilters()
) {

    /**
     * The range key, zone id and interval key the chart was made for.
     */
    class ActiveFilters(
        val range: String? = null,
        val zone: String? = null,
        val interval: String? = null
    )
}
