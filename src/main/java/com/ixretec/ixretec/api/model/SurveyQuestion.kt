package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A question of a survey, a turnover report or a bookable. The JSON `type` picks the subclass (see
 * SurveyQuestionAdapter); a type without a subclass of its own (MoneyQuestion) reads as this class.
 */
open class SurveyQuestion(
    val id: String? = null,
    val question: String = "",
    val explanation: String? = null,
    @SerializedName("is_required") val isRequired: Boolean = false,
    @SerializedName("type") val questionType: SurveyQuestionType = SurveyQuestionType.OPENSURVEYQUESTION
) : Serializable
