package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * The survey of a Question message (its `survey`): the questions, who answers them (companies or
 * accounts) and the submissions so far. Not a Message itself.
 */
data class Survey @JvmOverloads constructor(
    @SerializedName("close_date") val closeDate: Date? = null,
    val type: SurveyUserType = SurveyUserType.COMPANY,
    @SerializedName("results_public") val resultsPublic: Boolean = false,
    @SerializedName("question_count") val questionCount: Int = 0,
    var questions: List<SurveyQuestion> = emptyList(),
    @SerializedName("has_completed") val hasCompleted: Boolean = false,
    @SerializedName("submission_count") val submissionCount: Int = 0,
    @SerializedName("latest_submissions") val latestSubmissions: List<SurveySubmission> = emptyList(),
    @SerializedName("is_gateway_inbox") val isGatewayInbox: Boolean = false
) : Serializable {

    /** The survey's type: whether companies or accounts answer. */
    val userType: SurveyUserType
        get() = type
}
