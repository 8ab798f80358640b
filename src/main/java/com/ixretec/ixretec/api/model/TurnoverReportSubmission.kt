package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Request body that fills in a turnover report: the answers to its turnover fields and questions.
 */
class TurnoverReportSubmission(
    @SerializedName("submission") val submission: SurveySubmissionRequest? = null
)
