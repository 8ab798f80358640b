package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A postal address with its coordinates.
 */
class Address(
    var street: String? = null,
    var number: String? = null,
    var unit: String? = null,
    var zipcode: String? = null,
    var city: String? = null,
    var state: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var geohash: String? = null
) : Serializable
