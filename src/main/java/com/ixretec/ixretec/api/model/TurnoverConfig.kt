package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Configuration of a turnover service: whom to contact about a missed deadline, and the quick
 * list of the accounts allowed to report.
 */
class TurnoverConfig(
    val contact: Contact? = null,
    @SerializedName("quicklist") val quickList: QuickList? = null
) : ServiceConfig()
