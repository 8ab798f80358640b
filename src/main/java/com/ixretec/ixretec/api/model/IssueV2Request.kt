package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Request body for reporting a new issue in a community.
 */
class IssueV2Request(
    val location: String? = null,
    @SerializedName("location_coordinates") val locationCoordinates: Point? = null,
    @SerializedName("location_type") val locationType: IssueLocationType? = null,
    val category: IssueCategory? = null,
    val description: String? = null,
    val attachments: List<File> = emptyList()
)
