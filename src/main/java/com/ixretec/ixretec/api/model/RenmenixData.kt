package com.ixretec.ixretec.api.model

/**
 * One data point of a Renmenix chart: the period it covers and the number of visitors counted
 * in it (the bar the chart draws).
 */
data class RenmenixData(
    val period: TurnoverPeriod = TurnoverPeriod(),
    val value: Double = 0.0
)
