package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * One company's or account's answers to a survey.
 */
data class SurveySubmission @JvmOverloads constructor(
    val id: String? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("message_id") val messageId: String? = null,
    val company: Company = Company(),
    val account: Account = Account(),
    val answers: List<SurveyAnswer> = emptyList()
) : Serializable
