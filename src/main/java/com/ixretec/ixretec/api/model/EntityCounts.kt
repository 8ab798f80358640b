package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How many entities of each kind a quick list reaches. A null count means the list does not target
 * that kind at all (its tab is then left out).
 */
data class EntityCounts(
    val community: Int = 0,
    val company: Int? = null,
    val household: Int? = null,
    @SerializedName("service_provider") val serviceProvider: Int? = null
) : Serializable
