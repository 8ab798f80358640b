package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A GeoJSON point. [coordinates] are longitude first, then latitude.
 */
class Point(
    val type: String = "Point",
    val coordinates: DoubleArray = doubleArrayOf()
) : Serializable
