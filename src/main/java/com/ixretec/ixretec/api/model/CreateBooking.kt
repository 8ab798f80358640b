package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body that books a bookable: the answers to its questions and the first and last selected
 * period.
 */
data class CreateBooking(
    val submission: SurveySubmissionRequest? = null,
    @SerializedName("start_period") val startPeriod: String = "",
    @SerializedName("end_period") val endPeriod: String = ""
)
