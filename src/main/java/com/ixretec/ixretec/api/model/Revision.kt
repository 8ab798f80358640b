package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * One edit of a filled-in turnover report: who changed it, for which company, and when.
 */
class Revision(
    val account: Account = Account(),
    val company: Company? = null,
    @SerializedName("revision_time") val revisionTime: Date? = null
) : Serializable
