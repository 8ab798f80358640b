package com.ixretec.ixretec.api.model

/**
 * One data point of a Renmenix chart: the period it covers.
 */
data class RenmenixData(
    val period: TurnoverPeriod = TurnoverPeriod()
)
