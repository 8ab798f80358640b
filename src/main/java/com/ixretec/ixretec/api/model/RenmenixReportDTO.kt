package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A Renmenix report as the server sends it; stored as a RenmenixReport of its community.
 */
class RenmenixReportDTO(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerializedName("created_at") val createdAt: Date? = null
)
