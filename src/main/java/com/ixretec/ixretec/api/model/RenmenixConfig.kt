package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Configuration of a Renmenix (visitor counting) service: the zones and intervals its charts can
 * be filtered on, and where the data comes from.
 */
data class RenmenixConfig(
    val zones: List<Zone> = emptyList(),
    val intervals: List<Interval> = emptyList(),
    @SerializedName("last_sync_time") val lastSyncTime: Date? = null,
    @SerializedName("provider_logo") val providerLogo: File? = null,
    @SerializedName("provider_name") val providerName: String? = null
) : ServiceConfig()
