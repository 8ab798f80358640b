/*
 * Describes a half-open date range with its display names, and tests whether an instant falls
 * inside it.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * A reporting period, from startDate (inclusive) to endDate (exclusive), with its display names.
 * Chart and booking slot periods use the same shape.
 */
class TurnoverPeriod(
    val id: String = "",
    @SerializedName("start_date") val startDate: Date = Date(),
    @SerializedName("end_date") val endDate: Date = Date(),
    @SerializedName("name_long") val nameLong: String? = null,
    @SerializedName("name_medium") val nameMedium: String? = null,
    @SerializedName("name_short") val nameShort: String? = null,
    @SerializedName("chart_name_short") val chartNameShort: String? = null,
    @SerializedName("chart_name_long") val chartNameLong: String? = null
) : Serializable {

    /**
     * time equal to startDate counts as inside and time equal to endDate does not; time defaults
     * to now. If endDate is not after startDate, the result is always false.
     */
    fun isOngoing(time: Date = Date()): Boolean {
        return !time.before(startDate) && time.before(endDate)
    }
}
