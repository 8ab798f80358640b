package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a single choice question: the chosen option's id, and the text typed for an
 * "other" option.
 */
data class SingleChoiceSurveyAnswer(
    override val id: String? = null,
    @SerializedName("question_id") override val questionId: String = "",
    @SerializedName("question_type") override val questionType: SurveyQuestionType? = null,
    @SerializedName("answer_type") override val answerType: SurveyAnswer.AnswerTypeEnum? = SurveyAnswer.AnswerTypeEnum.SINGLECHOICESURVEYANSWER,
    @SerializedName("submission_id") override val submissionId: String? = null,
    var answer: Int? = null,
    @SerializedName("other_option_value") var otherOptionValue: String? = null
) : SurveyAnswer()
