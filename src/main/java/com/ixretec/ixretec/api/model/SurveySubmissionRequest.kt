package com.ixretec.ixretec.api.model

/**
 * The body that submits answers: to a survey, and inside a turnover report or a booking.
 */
class SurveySubmissionRequest(
    val answers: List<SurveyAnswer> = emptyList()
)
